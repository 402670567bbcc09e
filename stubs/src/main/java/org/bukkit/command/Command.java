package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command and PluginCommand: a command that a plugin.yml declares, run by the
 * executor its plug-in sets.
 */
public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
