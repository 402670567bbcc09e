package me.henrik.BadPlayer.listeners;

import java.io.File;

import me.henrik.BadPlayer.BadPlayer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private BadPlayer plugin;

	public PlayerJoin(BadPlayer plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Keeps a banned player out: reads the punishments file from disk on every join, as PlayerChat does.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		String uuid = player.getUniqueId().toString();
		File pf = new File("plugins/Punishers/Punishments.yml");
		YamlConfiguration punishmentFile = YamlConfiguration.loadConfiguration(pf);

		if(punishmentFile.contains("bans." + uuid)) {
			// The time left, written the way PlayerChat writes a mute's: days from 86400 s, hours from 3600 s.
			int timeRemaining = punishmentFile.getInt("bans." + uuid + ".duration");
			String time = (timeRemaining >= 86400 ? timeRemaining / 86400 + "d " : "") + (timeRemaining >= 3600 ? timeRemaining / 3600 % 24 + "h " : "") + timeRemaining / 60 % 60 + "m " + timeRemaining % 60 + "s";
			// The same screen Ban kicks with when it bans.
			player.kickPlayer("§cYou are banned from this server for §f" + time + " \n \n§7" + punishmentFile.getString("bans." + uuid + ".reason") + " §3" + punishmentFile.getString("bans." + uuid + ".offense") + " \n§7" + punishmentFile.getString("bans." + uuid + ".date"));
		}
	}
}
