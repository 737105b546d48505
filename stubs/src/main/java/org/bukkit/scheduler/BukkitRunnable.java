// Stand-in for Bukkit's cancellable task.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
	boolean cancelled;

	public void cancel() {
		cancelled = true;
	}
}
