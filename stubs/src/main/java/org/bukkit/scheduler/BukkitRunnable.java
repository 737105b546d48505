// Stand-in for Bukkit's cancellable task.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	boolean cancelled, scheduled;

	/** Schedules this task itself; only a task scheduled so can cancel itself. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		scheduled = true;
		plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	public void cancel() {
		if (!scheduled) throw new IllegalStateException("Not scheduled yet");
		cancelled = true;
	}
}
