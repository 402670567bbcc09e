/*
 * Drives the /punish menu, the mute and ban records it saves in Punishments.yml, and their
 * countdown, all through console lines fed to the host. It also covers the unban, unmute and
 * punishers commands. Most tests begin with runMenu, where Steve, an op, has opened the menu on
 * Alex; later lines click its slots, let ticks pass or chat as Alex.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class BanTest extends HostTest {

	/**
	 * Matches the saved date: three slash-separated two-digit fields, a space, then a
	 * colon-separated time.
	 */
	static final String DATE = "\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d";

	@Test
	void punishOpensTheMenuForTheSender() throws Exception {
		// The severity buttons sit in slots 19, 21 and 23 (severity 1), 28 and 30 (severity 2),
		// and 37 and 39 (severity 3); the tests below click these slots.
		assertTrue(runMenu().contains("Punish\n10 BOOK Chat Offenses\n12 IRON_SWORD Client Offenses\n14 HOPPER General Offenses\n"
				+ "19 INK_SACK:2 Severity 1\n21 INK_SACK:2 Severity 1\n23 INK_SACK:2 Severity 1\n28 INK_SACK:11 Severity 2\n"
				+ "30 INK_SACK:11 Severity 2\n37 INK_SACK:1 Severity 3\n39 INK_SACK:1 Severity 3\n"));
	}

	@Test
	void muteFromTheMenuTellsBothClosesTheMenuAndSavesTheRecord() throws Exception {
		// The host passes a click on only while an inventory is open, so the second click on slot
		// 28 does nothing once the first has closed the menu.
		String printed = runMenu("click Steve 19", "click Steve 28");
		assertTrue(printed.contains("[Steve] Punishers> You muted player Alex for 10 Hours. Reason: spamming [Chat Offense Sev 1]"), printed);
		assertTrue(printed.contains("[Alex] Punishers> You have been muted for 10 Hours by Steve. Reason: spamming [Chat Offense Sev 1]"), printed);
		assertFalse(printed.contains("1 Day"), printed);
		YamlConfiguration file = punishments();
		assertEquals("Steve", file.getString("mutes." + ALEX + ".staff"));
		// The saved reason keeps a trailing space after the reason word.
		assertEquals("spamming ", file.getString("mutes." + ALEX + ".reason"));
		assertEquals("[Chat Offense Sev 1]", file.getString("mutes." + ALEX + ".offense"));
		// 10 hours × 3600 s = 36000.
		assertEquals(36000, file.getInt("mutes." + ALEX + ".duration"));
		assertTrue(file.getString("mutes." + ALEX + ".date").matches(DATE));
	}

	@Test
	void banFromTheMenuKicksWithTheBanScreenAndSavesTheRecord() throws Exception {
		String printed = runMenu("click Steve 21");
		assertTrue(printed.contains("[Steve] Punishers> You banned player Alex for 3 Days. Reason: spamming [Client Offense Sev 1]"), printed);
		// There are two spaces after "spamming": the reason's own trailing space plus the one
		// written before the offense.
		assertTrue(printed.matches("(?s).*Alex was kicked: You are banned from this server for 3 Days \n \nspamming  \\[Client Offense Sev 1\\] \n" + DATE + "\n.*"), printed);
		YamlConfiguration file = punishments();
		assertEquals("Steve", file.getString("bans." + ALEX + ".staff"));
		assertEquals("[Client Offense Sev 1]", file.getString("bans." + ALEX + ".offense"));
		// 3 days × 86400 s = 259200.
		assertEquals(259200, file.getInt("bans." + ALEX + ".duration"));
	}

	@Test
	void countdownStartsAfterThreeSecondsTicksEachSecondAndRemovesTheRecordOnceRunOut() throws Exception {
		// The muted line reads the duration that the countdown saved; after the unmute it runs out.
		String printed = runMenu("click Steve 19", "tick 59", "as Alex a", "tick 1", "as Alex b", "tick 20", "as Alex c",
				"unmute Alex", "tick 40", "as Alex d");
		// After 59 ticks the full 10h is still shown, so the countdown takes its first second at
		// tick 60 (9h 59m 59s) and its next second 20 ticks later (9h 59m 58s).
		assertTrue(printed.contains("You are muted for 10h 0m 0s . Reason: spamming [Chat Offense Sev 1]\n"
				+ "[Alex] Punishers> You are muted for 9h 59m 59s . Reason: spamming [Chat Offense Sev 1]\n"
				+ "[Alex] Punishers> You are muted for 9h 59m 58s . Reason: spamming [Chat Offense Sev 1]\n"), printed);
		// Once Alex is unmuted, his chat goes through, and 40 more ticks of the countdown do not
		// bring the record back.
		assertTrue(printed.contains("<Alex> d"), printed);
		assertFalse(punishments().contains("mutes." + ALEX));
	}

	@Test
	void clickInTheStaffMembersOwnInventoryPunishesNoOne() throws Exception {
		// Raw slot 73 is Steve's own slot 19, below the 54-slot menu.
		String printed = run("op Steve", "join Steve", "join Alex", "give Steve 19 INK_SACK", "as Steve /punish Alex spamming", "click Steve 73");
		// The ink sack given to Steve matches the menu buttons' item, but a click in his own
		// inventory must still punish no one.
		assertFalse(printed.contains("muted"), printed);
		assertFalse(punishments().contains("mutes." + ALEX));
	}

	@Test
	void targetWhoLeftBeforeTheClickIsStillBanned() throws Exception {
		// The console kicks Alex first, so he is offline when the click comes, yet the ban is
		// saved under his UUID.
		String printed = runMenu("kick Alex bye", "click Steve 30");
		assertTrue(printed.contains("[Steve] Punishers> You banned player Alex for 30 Days. Reason: spamming [Client Offense Sev 2]"), printed);
		// 30 days × 86400 s = 2592000.
		assertEquals(2592000, punishments().getInt("bans." + ALEX + ".duration"));
	}

	@Test
	void punishingAgainLeavesOneCountdown() throws Exception {
		runMenu("click Steve 19", "tick 100", "as Steve /punish Alex spamming", "click Steve 19", "tick 100");
		// The second mute resets the duration to 36000. In the next 100 ticks one countdown takes
		// seconds at ticks 60, 80 and 100, giving 35997; a first countdown still running would
		// have made the number lower.
		assertEquals(35997, punishments().getInt("mutes." + ALEX + ".duration"));
	}

	@Test
	void unbanRemovesTheBan() throws Exception {
		String printed = runMenu("click Steve 23", "unban Alex");
		// Commands typed at the console reply under the name CONSOLE.
		assertTrue(printed.contains("[CONSOLE] Punishers> You unbanned player Alex"), printed);
		assertFalse(punishments().contains("bans." + ALEX));
	}

	@Test
	void unmuteRemovesTheMute() throws Exception {
		String printed = runMenu("click Steve 37", "unmute Alex");
		assertTrue(printed.contains("[CONSOLE] Punishers> You unmuted player Alex"), printed);
		assertFalse(punishments().contains("mutes." + ALEX));
	}

	@Test
	void punishersShowsTheVersionToAnyone() throws Exception {
		// Alex is never made op, and /punishers still answers him.
		assertTrue(run("join Alex", "as Alex /punishers").contains("[Alex] Punishers - Version 3.0\n[Alex] Stats: Coming Soon...\n"));
	}

	@Test
	void answersUsageOfflineTargetAndNoPermission() throws Exception {
		String printed = run("op Steve", "join Steve", "join Alex", "as Steve /punish", "as Steve /punish Alex", "as Steve /punish Bob spamming",
				"as Steve /unban", "as Steve /unmute", "as Alex /punish Steve spamming", "as Alex /unban Steve", "as Alex /unmute Steve");
		// Both /punish with no arguments and /punish with only a name get the usage reply, so a
		// reason is required.
		assertTrue(printed.contains("[Steve] Punishers> Unknown format. Use /punish <player> <reason>\n[Steve] Punishers> Unknown format. Use /punish <player> <reason>\n"), printed);
		assertTrue(printed.contains("[Steve] Punishers> Bob is not online!"), printed);
		assertTrue(printed.contains("[Steve] Punishers> Unknown format. Use /unban <player>\n[Steve] Punishers> Unknown format. Use /unmute <player>\n"), printed);
		String noPermission = "[Alex] Punishers> You do not have permission to execute this command.\n";
		// Alex is not an op, so his last three commands end the output with three refusals.
		assertTrue(printed.endsWith(noPermission + noPermission + noPermission), printed);
	}
}
