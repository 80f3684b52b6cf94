// Stand-in for the Bukkit API (stubs/): runs each task on the tick it was scheduled for, in the
// order they were scheduled. The server's clock moves one tick at a time.
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static final class Task {
		final long tick;
		final int id;
		final Runnable runnable;

		Task(long tick, int id, Runnable runnable) {
			this.tick = tick;
			this.id = id;
			this.runnable = runnable;
		}
	}

	private final Server server;
	private final PriorityQueue<Task> queue = new PriorityQueue<>(
			Comparator.comparingLong((Task t) -> t.tick).thenComparingInt(t -> t.id));
	private long currentTick;
	private int lastId;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** The task runs delay ticks from now, and at the earliest on the next tick. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		queue.add(new Task(currentTick + Math.max(1, delay), ++lastId, task));
		return lastId;
	}

	/** Moves the clock one tick on and runs the tasks due; one that throws is printed. */
	public void tick() {
		currentTick++;
		while (!queue.isEmpty() && queue.peek().tick <= currentTick) {
			try {
				queue.poll().runnable.run();
			} catch (RuntimeException e) {
				server.fail("task", e);
			}
		}
	}
}
