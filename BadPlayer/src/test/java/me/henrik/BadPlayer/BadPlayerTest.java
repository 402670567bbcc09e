/*
 * Starts the packaged plug-in once in a fresh server folder, then checks what that first start
 * writes to config.yml and what it prints.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class BadPlayerTest extends HostTest {

	@Test
	void firstStartWritesTheUpdaterSettingAndRegistersTheCommands() throws Exception {
		// The five lines are console commands run after the plug-in is enabled, and each one's
		// answer shows its command reached the plug-in.
		String printed = run("kick", "punish", "unban", "unmute", "punishers");
		// The setting is saved as the text "true", not a boolean.
		assertEquals("true", YamlConfiguration.loadConfiguration(new File("plugins/Punishers/config.yml")).get("enable-autoupdater"));
		// On a first start the key is only written, so the updater neither runs nor prints.
		assertFalse(printed.contains("downloaded"), printed);
		assertTrue(printed.contains("Enabled Punishers 3.0"), printed);
		assertTrue(printed.contains("Use /kick <player> <reason>"), printed);
		assertTrue(printed.contains("Use /punish <player> <reason>"), printed);
		assertTrue(printed.contains("Use /unban <player>"), printed);
		assertTrue(printed.contains("Use /unmute <player>"), printed);
		assertTrue(printed.contains("Punishers - Version 3.0"), printed);
	}
}
