package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server that loads Bukkit plug-ins. Started in a server folder, it enables
 * every plugins/*.jar, then reads console lines until "stop" or the end of input (see the README).
 * Single-threaded: time passes only with "tick".
 */
public class Server {

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<UUID, String> names = new HashMap<UUID, String>();
	final PluginManager pluginManager = new PluginManager();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private final CommandSender console = new CommandSender("CONSOLE");

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			server.enable(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if(!line.trim().isEmpty()) {
				server.run(line.trim());
			}
		}
	}

	// What a player or the console gets, without the colour codes.
	public static void print(String text) {
		System.out.println(text.replaceAll("§.", ""));
	}

	@SuppressWarnings("unchecked")
	private void enable(File jar) throws Exception {
		Map<String, Object> description;
		try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
			description = new Yaml().load(in);
		}
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Command> own = new HashMap<String, Command>();
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for(String name : declared == null ? new HashSet<String>() : declared.keySet()) {
			own.put(name.toLowerCase(), new Command());
		}
		commands.putAll(own);
		plugin.setup((String) description.get("name"), jar, own);
		plugin.onEnable();
		print("Enabled " + description.get("name") + " " + description.get("version"));
	}

	private void run(String line) {
		String[] words = line.split(" ", 3);
		if(words[0].equals("tick")) {
			for(int i = Integer.parseInt(words[1]); i > 0; i--) {
				tasks.removeIf(task -> !task.tick());
			}
		} else if(words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else if(words[0].equals("join")) {
			Player player = new Player(words[1]);
			players.put(words[1].toLowerCase(), player);
			names.put(player.getUniqueId(), player.getName());
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if(words[0].equals("as") || words[0].equals("click") || words[0].equals("give")) {
			Player player = players.get(words[1].toLowerCase());
			String text = words.length > 2 ? words[2] : "";
			if(player == null) {
				print(words[1] + " is not online");
			} else if(words[0].equals("give")) {
				String[] item = text.split(" ");
				player.getInventory().setItem(Integer.parseInt(item[0]), new ItemStack(Material.valueOf(item[1])));
			} else if(words[0].equals("click")) {
				if(player.getOpenInventory() != null) {
					pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(text)));
				}
			} else if(text.startsWith("/")) {
				dispatch(player, text.substring(1));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
				pluginManager.callEvent(event);
				if(!event.isCancelled()) {
					print("<" + player.getName() + "> " + text);
				}
			}
		} else {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			print("Unknown command: " + words[0]);
		} else {
			// As on a real server, a command that throws is logged and the server goes on.
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	/**
	 * The holder is ignored in this stub, unlike Bukkit, whose inventories keep the holder they
	 * were created with.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
