/*
 * Checks the /kick command. It looks at the screen sent to an online target, which names the
 * kicker or Server for the console, and at the answers to bad usage, an offline name and a sender
 * without permission.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KickTest extends HostTest {

	@Test
	void kicksAnOnlinePlayerNamingTheKickerOrServer() throws Exception {
		// The last line is a console kick of Steve, so his screen names Server as the kicker.
		String printed = run("op Steve", "join Steve", "join Alex", "as Steve /kick Alex spamming links", "kick Steve bye");
		assertTrue(printed.contains("Alex was kicked: You have been kicked from the server!\nBy: Steve\nReason: spamming links"), printed);
		assertTrue(printed.contains("[Steve] Punishers> Successfully kicked Alex"), printed);
		assertTrue(printed.contains("Steve was kicked: You have been kicked from the server!\nBy: Server\nReason: bye"), printed);
	}

	@Test
	void answersUsageOfflineTargetAndNoPermission() throws Exception {
		// Alex, not an op, tries to kick himself; the refusal must mean that nobody at all is
		// kicked.
		String printed = run("join Alex", "kick", "kick Alex", "kick Bob spamming", "as Alex /kick Alex spamming");
		assertTrue(printed.contains("[CONSOLE] Punishers> Unknown format. Use /kick <player> <reason>\n[CONSOLE] Punishers> Unknown format. Use /kick <player> <reason>\n"), printed);
		assertTrue(printed.contains("[CONSOLE] Punishers> Could not find player Bob"), printed);
		assertTrue(printed.contains("[Alex] Punishers> You do not have permission to execute this command!"), printed);
		assertFalse(printed.contains("was kicked"), printed);
	}
}
