package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin: the main class of a plug-in, set up by the stand-in Server that loads it.
 */
public abstract class JavaPlugin {

	private String name;
	private File file;
	private Map<String, Command> commands;
	private YamlConfiguration config;

	public void setup(String name, File file, Map<String, Command> commands) {
		this.name = name;
		this.file = file;
		this.commands = commands;
	}

	public void onEnable() {
	}

	private File getConfigFile() {
		return new File("plugins/" + name, "config.yml");
	}

	public YamlConfiguration getConfig() {
		if(config == null) {
			// Loads no defaults from the jar's config.yml, unlike Bukkit, which sets them as this
			// configuration's defaults.
			config = YamlConfiguration.loadConfiguration(getConfigFile());
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public File getFile() {
		return file;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
