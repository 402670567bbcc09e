/*
 * Blocks chat from muted players. On each chat message it reloads the punishment YAML from disk
 * and looks for the sender's UUID under the mutes section. On a match it cancels the message and
 * tells the player the stored remaining time, reason and offense.
 */
package me.henrik.BadPlayer.listeners;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.henrik.BadPlayer.BadPlayer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	private BadPlayer plugin;
	
	public PlayerChat(BadPlayer plugin) {
		this.plugin = plugin;
		// Registering here means constructing the listener is enough to make it active.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String uuid = player.getUniqueId().toString();
		// The path is relative to the server's working directory and is read again for every
		// message, so edits to the file take effect without a reload.
		File pf = new File("plugins/Punishers/Punishments.yml");
		YamlConfiguration punishmentFile = YamlConfiguration.loadConfiguration(pf);
		
		// With no mutes section, the loop is skipped and chat passes through.
		if(punishmentFile.getConfigurationSection("mutes") != null) {
			for(String section : punishmentFile.getConfigurationSection("mutes").getKeys(false)) {
				if(section.equals(uuid)) {
					e.setCancelled(true);
					//Get time remaining
					int timeRemaining = punishmentFile.getInt("mutes." + uuid + ".duration");
					// Each unit subtracts the whole larger units, e.g. 90061 seconds gives 1 day,
					// 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second.
					int day = (int) TimeUnit.SECONDS.toDays(timeRemaining);
					long hours = TimeUnit.SECONDS.toHours(timeRemaining) - (day * 24);
					long minute = TimeUnit.SECONDS.toMinutes(timeRemaining) - (TimeUnit.SECONDS.toHours(timeRemaining)*60);
					long second = TimeUnit.SECONDS.toSeconds(timeRemaining) - (TimeUnit.SECONDS.toMinutes(timeRemaining) *60);
					String reason = punishmentFile.getString("mutes." + uuid + ".reason");
					String offense = punishmentFile.getString("mutes." + uuid + ".offense");
					// Durations of a day or more show days, one hour up to a day starts at hours,
					// and anything shorter shows only minutes and seconds.
					if(timeRemaining >= 86400) {
						player.sendMessage("§cPunishers> §7You are muted for §f" + day + "d " + hours + "h " + minute + "m " + second + "s " + "§7. Reason: §o" + reason + "§3" + offense);
					} else if(timeRemaining >= 3600) {
						player.sendMessage("§cPunishers> §7You are muted for §f" + hours + "h " + minute + "m " + second + "s " + "§7. Reason: §o" + reason + "§3" + offense);
					} else if(timeRemaining < 3600) {
						player.sendMessage("§cPunishers> §7You are muted for §f" + minute + "m " + second + "s " + "§7. Reason: §o" + reason + "§3" + offense);
					}
				}
			}
		}
	}
}
