package org.bukkit.command;

import org.bukkit.Server;

/**
 * Stand-in for Bukkit's CommandSender: the console, which has every permission, or a Player.
 */
public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Server.print("[" + name + "] " + message);
	}
}
