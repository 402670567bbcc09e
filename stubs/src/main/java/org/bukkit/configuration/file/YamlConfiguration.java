package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration and FileConfiguration: a ConfigurationSection read from and
 * written to a YAML file with SnakeYAML.
 */
public class YamlConfiguration extends ConfigurationSection {

	/**
	 * The stand-in loads no bundled defaults, so copying them changes nothing.
	 */
	public static class Options {
		/**
		 * Ignores its argument, unlike Bukkit, where copyDefaults(true) saves added defaults into
		 * the file.
		 */
		public Options copyDefaults(boolean value) {
			return this;
		}
	}

	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// Malformed YAML throws out of this method, unlike Bukkit, which logs it and
				// returns an empty configuration.
				Object root = new Yaml().load(in);
				if(root instanceof Map) {
					config.read((Map<?, ?>) root, "");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	private void read(Map<?, ?> map, String prefix) {
		for(Map.Entry<?, ?> entry : map.entrySet()) {
			String path = prefix + entry.getKey();
			if(entry.getValue() instanceof Map) {
				createSection(path);
				read((Map<?, ?>) entry.getValue(), path + ".");
			} else {
				set(path, entry.getValue());
			}
		}
	}

	public Options options() {
		return new Options();
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), out);
		}
	}
}
