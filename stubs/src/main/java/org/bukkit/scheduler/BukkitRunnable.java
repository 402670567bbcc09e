package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that the stand-in Server runs on its ticks until it is cancelled.
 */
public abstract class BukkitRunnable implements Runnable {

	private long wait;
	private long period;
	private boolean cancelled;

	// Runs first after delay ticks, then every period ticks.
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	// Called by the server once a tick; false once the task is cancelled.
	public boolean tick() {
		if(!cancelled && --wait <= 0) {
			wait = period;
			run();
		}
		return !cancelled;
	}
}
