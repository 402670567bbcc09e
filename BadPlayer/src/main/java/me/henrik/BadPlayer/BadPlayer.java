/*
 * Plugin entry point that settles auto-updating and then wires up the punishment features. On
 * first run it writes "true" for the auto-update key without starting the updater. On later runs
 * it starts the updater only when the stored value is "true". It then binds the kick command and
 * constructs the ban, join and chat handlers, handing each the plugin instance.
 */
package me.henrik.BadPlayer;

import me.henrik.BadPlayer.commands.Ban;
import me.henrik.BadPlayer.commands.Kick;
import me.henrik.BadPlayer.listeners.PlayerChat;
import me.henrik.BadPlayer.listeners.PlayerJoin;
import me.henrik.BadPlayer.updater.Updater;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class BadPlayer extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		if(!this.getConfig().contains("enable-autoupdater")) {
			this.getConfig().createSection("enable-autoupdater");
			this.getConfig().set("enable-autoupdater", "true");
			this.saveConfig();
		} else {
			// Values other than "true" or "false" fall through silently and neither start the
			// updater nor print a message.
			if(this.getConfig().getString("enable-autoupdater").equals("true"))  {
				System.out.print("§c[Punishers] §7You have downloaded the latest version of Punishers!");
				new Updater(this, 272319, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
			} else if(this.getConfig().getString("enable-autoupdater").equals("false")) {
				System.out.print("§c[Punishers] §7You have disabled auto-updating.");
			}
		}
		this.getCommand("kick").setExecutor(new Kick());
		new Ban(this);
		new PlayerJoin(this);
		new PlayerChat(this);
		// Copying defaults before saving writes any default keys not yet in the file alongside the
		// auto-update key.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
}
