/*
 * Checks that a muted player's chat is cancelled with a reply giving the time left and the reason,
 * while other players chat freely. The time left is written from the record's duration in seconds.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class PlayerChatTest extends HostTest {

	@Test
	void aMutedPlayersMessageIsCancelledWithTheTimeLeft() throws Exception {
		String printed = runMenu("click Steve 19", "as Alex hello", "as Steve hi");
		assertTrue(printed.contains("[Alex] Punishers> You are muted for 10h 0m 0s . Reason: spamming [Chat Offense Sev 1]"), printed);
		assertFalse(printed.contains("<Alex> hello"), printed);
		assertTrue(printed.contains("<Steve> hi"), printed);
	}

	@Test
	void timeLeftShowsDaysAndHoursOnlyWhenThereAreAny() throws Exception {
		assertTrue(chatWhileMutedFor(3599).contains("You are muted for 59m 59s . Reason: spam [Chat Offense Sev 1]"));
		// 90061 = 86400 + 3600 + 60 + 1, so each unit shows 1; 3599 is under an hour, so the days
		// and hours are left out.
		assertTrue(chatWhileMutedFor(90061).contains("You are muted for 1d 1h 1m 1s . Reason: spam [Chat Offense Sev 1]"));
	}

	/**
	 * Writes a mute record straight into the punishments file before the host starts, so the
	 * plug-in finds it when Alex chats.
	 */
	private static String chatWhileMutedFor(int seconds) throws Exception {
		YamlConfiguration file = new YamlConfiguration();
		file.set("mutes." + ALEX + ".reason", "spam ");
		file.set("mutes." + ALEX + ".offense", "[Chat Offense Sev 1]");
		file.set("mutes." + ALEX + ".duration", seconds);
		file.save(PUNISHMENTS);
		return run("join Alex", "as Alex hello");
	}
}
