package me.henrik.BadPlayer;

import me.henrik.BadPlayer.commands.Ban;
import me.henrik.BadPlayer.commands.Kick;
import me.henrik.BadPlayer.listeners.PlayerJoin;

import org.bukkit.plugin.java.JavaPlugin;

public class BadPlayer extends JavaPlugin{

	@Override
	public void onEnable() {
		// getCommand returns null unless "kick" is declared in plugin.yml.
		getCommand("kick").setExecutor(new Kick());
		new Ban(this);
		new PlayerJoin(this);
		// Missing keys are filled from bundled defaults, then written to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
