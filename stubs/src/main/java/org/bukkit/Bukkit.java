package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's static entry point: hands every call on to the one stand-in Server.
 */
public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Player getPlayer(UUID uuid) {
		for(Player player : server.players.values()) {
			if(player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	// Offline mode: the UUID is made from the name, so it is the same whether the player is online or not.
	public static OfflinePlayer getOfflinePlayer(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return offlinePlayer(uuid, name);
	}

	// The name is known for a player who has joined since the start, else it is null.
	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		return offlinePlayer(uuid, server.names.get(uuid));
	}

	private static OfflinePlayer offlinePlayer(UUID uuid, String name) {
		return new OfflinePlayer() {
			@Override
			public UUID getUniqueId() {
				return uuid;
			}

			@Override
			public String getName() {
				return name;
			}
		};
	}
}
