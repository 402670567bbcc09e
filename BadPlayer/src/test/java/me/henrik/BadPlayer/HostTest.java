package me.henrik.BadPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in host in surefire's working folder, target/server, whose plugins/ holds only the
 * packaged plug-in, feeds it console lines and gives back what it printed.
 */
abstract class HostTest {

	static final File PUNISHMENTS = new File("plugins/Punishers/Punishments.yml");
	static final String ALEX = Bukkit.getOfflinePlayer("Alex").getUniqueId().toString();
	// Steve, an op, opens the menu to punish Alex.
	static final String[] MENU = {"op Steve", "join Steve", "join Alex", "as Steve /punish Alex spamming"};

	@BeforeEach
	void freshServerFolder() throws IOException {
		Path plugins = Paths.get("plugins");
		if(Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		Files.createDirectories(plugins);
		Files.copy(Paths.get("../Punishers.jar"), plugins.resolve("Punishers.jar"));
	}

	static String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	// The menu opened as in MENU, then the lines given.
	static String runMenu(String... then) throws Exception {
		return run(Stream.concat(Arrays.stream(MENU), Arrays.stream(then)).toArray(String[]::new));
	}

	static YamlConfiguration punishments() {
		return YamlConfiguration.loadConfiguration(PUNISHMENTS);
	}
}
