/*
 * Points the updater at a local update server through the updater.host property and checks three
 * kinds of start. With updating left on, a later start downloads the newest jar into
 * plugins/update. A disabled setting fetches nothing. An unreachable server only prints a note,
 * while the plug-in still enables and answers commands.
 */
package me.henrik.BadPlayer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import servermods.UpdateServer;

class UpdaterTest extends HostTest {

	/**
	 * Base URL of the local server, set once for every test in the class.
	 */
	static String updateServer;

	// The update-server stand-in on a free loopback port, serving an older and a newer jar for project 272319.
	@BeforeAll
	static void startUpdateServer(@TempDir Path files) throws Exception {
		Path project = Files.createDirectories(files.resolve("272319"));
		Files.write(project.resolve("Punishers-3.1.jar"), new byte[] {3, 1});
		Files.write(project.resolve("Punishers-2.9.jar"), new byte[] {2, 9});
		// The 2.9 file is dated a day back, which makes 3.1 the newer file; the test expects its
		// bytes {3, 1}.
		project.resolve("Punishers-2.9.jar").toFile().setLastModified(System.currentTimeMillis() - 86400000);
		int port = freePort();
		UpdateServer.main(new String[] {String.valueOf(port), files.toString()});
		updateServer = "http://localhost:" + port;
	}

	@AfterEach
	void forgetTheUpdateServer() {
		// Clearing the property keeps other tests from reaching this server.
		System.clearProperty("updater.host");
	}

	static int freePort() throws Exception {
		// Binding port 0 lets the system pick a free loopback port; the socket closes on return,
		// so the port comes back unused.
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	@Test
	void aLaterStartDownloadsTheNewestFileIntoTheUpdateFolder() throws Exception {
		System.setProperty("updater.host", updateServer);
		run();
		// The first start only writes enable-autoupdater, so no update folder exists yet.
		assertFalse(Files.exists(Paths.get("plugins/update")));
		// The second start reads "true" and downloads.
		assertTrue(run().contains("You have downloaded the latest version of Punishers!"));
		// The download keeps the plug-in's own jar name but holds the newest file's content.
		assertArrayEquals(new byte[] {3, 1}, Files.readAllBytes(Paths.get("plugins/update/Punishers.jar")));
	}

	@Test
	void disabledAutoUpdatingFetchesNothing() throws Exception {
		YamlConfiguration config = new YamlConfiguration();
		config.set("enable-autoupdater", "false");
		config.save(new File("plugins/Punishers/config.yml"));
		System.setProperty("updater.host", updateServer);
		assertTrue(run().contains("You have disabled auto-updating."));
		assertFalse(Files.exists(Paths.get("plugins/update")));
	}

	@Test
	void anUnreachableUpdateServerLeavesTheStartGoingOn() throws Exception {
		// Nothing listens on a port that was just freed, so the download fails.
		System.setProperty("updater.host", "http://localhost:" + freePort());
		run();
		// The second start reads the "true" written by the first and tries the download; it prints
		// the error and the plug-in still enables and answers /punishers.
		String printed = run("punishers");
		assertTrue(printed.contains("Could not download the update"), printed);
		assertTrue(printed.contains("Punishers - Version 3.0"), printed);
	}
}
