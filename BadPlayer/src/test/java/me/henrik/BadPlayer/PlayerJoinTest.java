/*
 * Checks that a banned player is kicked on join with the time left, and can join and chat again
 * once unbanned.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerJoinTest extends HostTest {

	@Test
	void aBannedPlayerIsKickedOnJoinUntilUnbanned() throws Exception {
		// The 60 ticks take one second off 259200 s, leaving 259199 s: 2 × 86400 plus 86399 s,
		// shown as 2d 23h 59m 59s.
		String printed = runMenu("click Steve 21", "tick 60", "join Alex", "unban Alex", "tick 40", "join Alex", "as Alex back");
		assertTrue(printed.matches("(?s).*Alex was kicked: You are banned from this server for 2d 23h 59m 59s \n \nspamming  \\[Client Offense Sev 1\\] \n"
				+ BanTest.DATE + "\n.*"), printed);
		assertTrue(printed.endsWith("You unbanned player Alex\n<Alex> back\n"), printed);
	}
}
