package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: nested keys, addressed by dotted paths such as "bans.<uuid>.duration".
 */
public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	// The section that holds the path's last key, made on the way when create is true.
	private ConfigurationSection parentOf(String path, boolean create) {
		ConfigurationSection section = this;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1 && section != null; i++) {
			Object child = section.values.get(keys[i]);
			if(!(child instanceof ConfigurationSection) && create) {
				child = new ConfigurationSection();
				section.values.put(keys[i], child);
			}
			section = child instanceof ConfigurationSection ? (ConfigurationSection) child : null;
		}
		return section;
	}

	private static String lastKey(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public Object get(String path) {
		ConfigurationSection section = parentOf(path, false);
		return section == null ? null : section.values.get(lastKey(path));
	}

	public void set(String path, Object value) {
		ConfigurationSection section = parentOf(path, value != null);
		if(section == null) {
			return;
		}
		if(value == null) {
			section.values.remove(lastKey(path));
		} else {
			section.values.put(lastKey(path), value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	// Only the keys of this section itself: deep keys are never asked for.
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(values.keySet());
	}

	// The section as nested maps, the way YAML writes it.
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for(Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
