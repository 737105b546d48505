// Stand-in for Bukkit's scheduler: repeating tasks, run as ticks pass (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	final List<Task> tasks = new ArrayList<>();
	long now;

	public void runTaskTimer(JavaPlugin plugin, Runnable run, long delay, long period) {
		tasks.add(new Task(run, now + delay, period));
	}

	/** Lets n ticks pass, running each task that falls due, in the order they were added; a task's error is printed. */
	public void tick(long n) {
		for (long end = now + n;;) {
			tasks.removeIf(t -> t.run instanceof BukkitRunnable b && b.cancelled);
			Task due = null;
			for (Task t : tasks) {
				if (due == null || t.next < due.next) due = t;
			}
			if (due == null || due.next > end) {
				now = end;
				return;
			}
			now = due.next;
			due.next += due.period;
			try {
				due.run.run();
			} catch (RuntimeException x) {
				Server.print("task error: " + x);
			}
		}
	}
}
