/*
 * Gives staff a chest menu for punishing an online player, and keeps the resulting mutes and bans
 * in a YAML file. The /punish command opens a 54-slot menu for the sender and remembers the target
 * in banhash and the reason in punishReason. onClick reads both back when a severity item is
 * clicked, writes a mutes.<uuid> or bans.<uuid> record, and starts a repeating task that counts
 * the record's duration down and deletes it at the end. /unban and /unmute delete those records by
 * player name, and /punishers prints a version line. Every path shares one in-memory
 * YamlConfiguration that is saved back to the same file after each change, and a menu click only
 * finds its target after the same staff member has run /punish.
 */
package me.henrik.BadPlayer.commands;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import me.henrik.BadPlayer.BadPlayer;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Ban implements CommandExecutor, Listener {

    /**
     * Loaded once, when the object is built. Later reads and writes all go through punishmentFile
     * in memory, and each save writes the whole configuration back to this path, which is relative
     * to the server's working directory.
     */
    File pf = new File("plugins/Punishers/Punishments.yml");
	YamlConfiguration punishmentFile = YamlConfiguration.loadConfiguration(pf);

	/**
	 * Maps the staff member who opened the menu to the target chosen by /punish, so onClick knows
	 * whom a click is for. A new /punish by the same staff member replaces the entry.
	 */
	HashMap<Player, UUID> banhash = new HashMap<Player, UUID>();
	/**
	 * Reason text keyed by target UUID, read each time a severity slot is clicked. A later /punish
	 * of the same target by any staff member overwrites it, and any open menu for that target then
	 * uses the newer reason.
	 */
	HashMap<UUID, String> punishReason = new HashMap<UUID, String>();
	/**
	 * The countdown task of each mutes.<uuid> and bans.<uuid> record. Punishing the same player again
	 * cancels the earlier task, so only one counts the record down.
	 */
	HashMap<String, BukkitRunnable> countdowns = new HashMap<String, BukkitRunnable>();

	private BadPlayer plugin;
	/**
	 * Hooks this one instance up as the executor of all four commands and as an event listener.
	 * The command path and the click path therefore share the same maps and the same loaded file.
	 */
	public Ban(BadPlayer plugin) {
		this.plugin = plugin;
		plugin.getCommand("punishers").setExecutor(this);
		plugin.getCommand("punish").setExecutor(this);
		plugin.getCommand("unban").setExecutor(this);
		plugin.getCommand("unmute").setExecutor(this);
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(label.equalsIgnoreCase("punish")) {
			if(sender.hasPermission("punishers.ban")) {
				// Needs at least two arguments. With no arguments this branch prints the usage
				// text, and with exactly one the final else prints it.
				if(args.length == 0 ) {
					sender.sendMessage("§cPunishers> §7Unknown format. Use /punish <player> <reason>");
				}else if(args.length != 1) {
					// Looks up an online player only, so a target who is offline stops here with a
					// message and no menu.
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null) {
						sender.sendMessage("§cPunishers> §7" + args[0] + " is not online!");
						return true;
					}

					StringBuilder reasonBuilder = new StringBuilder();
					// Appends every word after the name followed by a space, so "/punish Foo spam
					// links" gives "spam links ". That trailing space later separates the reason
					// from the offense tag that the messages append to it.
					for(int i = 1; i < args.length; i++){
						reasonBuilder.append(args[i] + " ");
					}

					String reason = reasonBuilder.toString();

					// The menu opens for the sender, so this branch needs a player; the console is
					// told so.
					if(!(sender instanceof Player)) {
						sender.sendMessage("§cPunishers> §7Only players can open the punish menu.");
						return true;
					}
					Player player = (Player) sender;
					// A null holder and the title "Punish" make a 6-row menu of 54 slots. onClick
					// recognises the menu only by this title.
					Inventory inv = Bukkit.getServer().createInventory(null, 54, "Punish");
					ItemStack chatoffense = new ItemStack(Material.BOOK);
					// Each severity is an ink sack dyed by the DyeColor data value. The same three
					// colours repeat in the chat and client columns, so onClick tells the items
					// apart by slot, not by item.
					ItemStack chatoffense1 = new ItemStack(Material.INK_SACK, 1, DyeColor.MAGENTA.getData());
					ItemStack chatoffense2 = new ItemStack(Material.INK_SACK, 1, DyeColor.BLUE.getData());
					ItemStack chatoffense3 = new ItemStack(Material.INK_SACK, 1, DyeColor.ORANGE.getData());

					ItemStack clientoffense = new ItemStack(Material.IRON_SWORD);
					ItemStack clientoffense1 = new ItemStack(Material.INK_SACK, 1, DyeColor.MAGENTA.getData());
					ItemStack clientoffense2 = new ItemStack(Material.INK_SACK, 1, DyeColor.BLUE.getData());
					ItemStack clientoffense3 = new ItemStack(Material.INK_SACK, 1, DyeColor.ORANGE.getData());

					ItemStack generaloffense = new ItemStack(Material.HOPPER);
					ItemStack generaloffense1 = new ItemStack(Material.INK_SACK, 1, DyeColor.MAGENTA.getData());

					// Bukkit hands out item meta as a copy, so edits to it only take effect once
					// it is set back on its item further down.
					ItemMeta chatoffenseMeta = chatoffense.getItemMeta();
					ItemMeta chatoffense1Meta = chatoffense1.getItemMeta();
					ItemMeta chatoffense2Meta = chatoffense2.getItemMeta();
					ItemMeta chatoffense3Meta = chatoffense3.getItemMeta();

					ItemMeta clientoffenseMeta = clientoffense.getItemMeta();
					ItemMeta clientoffense1Meta = clientoffense1.getItemMeta();
					ItemMeta clientoffense2Meta = clientoffense2.getItemMeta();
					ItemMeta clientoffense3Meta = clientoffense3.getItemMeta();

					ItemMeta generaloffenseMeta = generaloffense.getItemMeta();
					ItemMeta generaloffense1Meta = generaloffense1.getItemMeta();

					ArrayList<String> chatoffenseLore = new ArrayList<String>();
					ArrayList<String> chatoffense1Lore = new ArrayList<String>();
					ArrayList<String> chatoffense2Lore = new ArrayList<String>();
					ArrayList<String> chatoffense3Lore = new ArrayList<String>();

					ArrayList<String> clientoffenseLore = new ArrayList<String>();
					ArrayList<String> clientoffense1Lore = new ArrayList<String>();
					ArrayList<String> clientoffense2Lore = new ArrayList<String>();
					ArrayList<String> clientoffense3Lore = new ArrayList<String>();


					ArrayList<String> generaloffenseLore = new ArrayList<String>();
					ArrayList<String> generaloffense1Lore = new ArrayList<String>();


					// Lore lines show in order under the item name. Empty strings and a lone
					// colour code give blank spacer lines.
					chatoffenseLore.add("");
					chatoffenseLore.add("§fThis section contains different");
					chatoffenseLore.add("§fpunishments for players who");
					chatoffenseLore.add("§fbreaks the rules with chat");
					chatoffenseLore.add("§foffenses.");
					chatoffenseLore.add("");

					chatoffense1Lore.add("");
					// The durations in lore are display text only. The seconds actually stored
					// come from the matching slot in onClick; for example, 10 Hours here pairs
					// with 36000 at slot 19.
					chatoffense1Lore.add("§3Mute Duration: §f10 Hours");
					chatoffense1Lore.add("§f");
					chatoffense1Lore.add("§7Light Advertising");
					chatoffense1Lore.add("§f  'Does anyone want to play on Minecade?'");
					chatoffense1Lore.add("§7Light Spam");
					chatoffense1Lore.add("§f  Sending the same message 3-5 times");
					chatoffense1Lore.add("§7Light Abuse/Harassment");
					chatoffense1Lore.add("§f  'you suck at this game'");
					chatoffense1Lore.add("§7Hackusations");
					chatoffense1Lore.add("§f  'you're such a hacker!'");
					chatoffense1Lore.add("§7Trolling");
					chatoffense1Lore.add("");
					chatoffense1Lore.add("§3Click to punish");

					chatoffense2Lore.add("");
					chatoffense2Lore.add("§3Mute Duration: §f1 Day");
					chatoffense2Lore.add("§f");
					chatoffense2Lore.add("§7Medium Advertising");
					chatoffense2Lore.add("§f  'join mc.server.net!'");
					chatoffense2Lore.add("§7Medium Spam");
					chatoffense2Lore.add("§f  Sending the same message 6-20 times");
					chatoffense2Lore.add("§7Medium Abuse/Harassment");
					chatoffense2Lore.add("§f  'piss off you stupid newb'");
					chatoffense2Lore.add("§f  'you're terrible, learn how to play'");
					chatoffense2Lore.add("§7Avoiding Chat Filter");
					chatoffense2Lore.add("§f  'F;_;<K YOU'");
					chatoffense2Lore.add("");
					chatoffense2Lore.add("§3Click to punish");

					chatoffense3Lore.add("");
					chatoffense3Lore.add("§3Mute Duration: §f30 Days");
					chatoffense3Lore.add("§f");
					chatoffense3Lore.add("§7Severe Spam");
					chatoffense3Lore.add("§f  Sending the same message 20+ times");
					chatoffense3Lore.add("§f  Used for a spam bot");
					chatoffense3Lore.add("§7Severe Abuse/Harassment");
					chatoffense3Lore.add("§f  'go f**king die in a fire");
					chatoffense3Lore.add("");
					chatoffense3Lore.add("§3Click to punish");

					clientoffenseLore.add("");
					clientoffenseLore.add("§fThis section contains different");
					clientoffenseLore.add("§fpunishments for players who");
					clientoffenseLore.add("§fbreaks the rules with client");
					clientoffenseLore.add("§foffenses.");
					clientoffenseLore.add("");

					clientoffense1Lore.add("");
					// This 3 Days text pairs with the 259200 seconds stored for slot 21.
					clientoffense1Lore.add("§3Ban Duration: §f3 Days");
					clientoffense1Lore.add("§f");
					clientoffense1Lore.add("§7Examples:");
					clientoffense1Lore.add("§f  Damage Indicators");
					clientoffense1Lore.add("§f  Player Radar");
					clientoffense1Lore.add("");
					clientoffense1Lore.add("§3Click to punish");

					clientoffense2Lore.add("");
					clientoffense2Lore.add("§3Ban Duration: §f30 Days");
					clientoffense2Lore.add("§f");
					clientoffense2Lore.add("§7Examples:");
					clientoffense2Lore.add("§f  Forcefield");
					clientoffense2Lore.add("§f  Speed Hack");
					clientoffense2Lore.add("§f  Kill Aura Hack");
					clientoffense2Lore.add("§f  Spider");
					clientoffense2Lore.add("");
					clientoffense2Lore.add("§3Click to punish");

					clientoffense3Lore.add("");
					// Permanent pairs with the 999999999 stored for slot 39.
					clientoffense3Lore.add("§3Ban Duration: §cPermanent");
					clientoffense3Lore.add("§f");
					clientoffense3Lore.add("§7Examples:");
					clientoffense3Lore.add("§f  Fly");
					clientoffense3Lore.add("");
					clientoffense3Lore.add("§3Click to punish");

					generaloffenseLore.add("");
					generaloffenseLore.add("§fThis section contains different");
					generaloffenseLore.add("§fpunishments for players who");
					generaloffenseLore.add("§fbreaks the general rules.");
					generaloffenseLore.add("");

					generaloffense1Lore.add("");
					// 4 Hours pairs with the 14400 seconds stored for slot 23.
					generaloffense1Lore.add("§3Ban Duration: §f4 Hours");
					generaloffense1Lore.add("§f");
					generaloffense1Lore.add("§7Team Killing");
					generaloffense1Lore.add("§f  Intentionally killing team mates");
					generaloffense1Lore.add("§7Trolling (Gameplay)");
					generaloffense1Lore.add("§f  Using abilities to trap players in spawn");
					generaloffense1Lore.add("§7Map/Bug Exploiting");
					generaloffense1Lore.add("§f  Abusing an exploit to gain advantage");
					generaloffense1Lore.add("");
					generaloffense1Lore.add("§3Click to punish");

					chatoffenseMeta.setDisplayName("§a§lChat Offenses");
					chatoffenseMeta.setLore(chatoffenseLore);

					chatoffense1Meta.setDisplayName("§c§lSeverity 1");
					chatoffense1Meta.setLore(chatoffense1Lore);

					chatoffense2Meta.setDisplayName("§c§lSeverity 2");
					chatoffense2Meta.setLore(chatoffense2Lore);

					chatoffense3Meta.setDisplayName("§c§lSeverity 3");
					chatoffense3Meta.setLore(chatoffense3Lore);

					clientoffenseMeta.setDisplayName("§a§lClient Offenses");
					clientoffenseMeta.setLore(clientoffenseLore);

					clientoffense1Meta.setDisplayName("§c§lSeverity 1");
					clientoffense1Meta.setLore(clientoffense1Lore);

					clientoffense2Meta.setDisplayName("§c§lSeverity 2");
					clientoffense2Meta.setLore(clientoffense2Lore);

					clientoffense3Meta.setDisplayName("§c§lSeverity 3");
					clientoffense3Meta.setLore(clientoffense3Lore);

					generaloffenseMeta.setDisplayName("§a§lGeneral Offenses");
					generaloffenseMeta.setLore(generaloffenseLore);

					generaloffense1Meta.setDisplayName("§c§lSeverity 1");
					generaloffense1Meta.setLore(generaloffense1Lore);

					chatoffense.setItemMeta(chatoffenseMeta);
					chatoffense1.setItemMeta(chatoffense1Meta);
					chatoffense2.setItemMeta(chatoffense2Meta);
					chatoffense3.setItemMeta(chatoffense3Meta);

					clientoffense.setItemMeta(clientoffenseMeta);
					clientoffense1.setItemMeta(clientoffense1Meta);
					clientoffense2.setItemMeta(clientoffense2Meta);
					clientoffense3.setItemMeta(clientoffense3Meta);

					generaloffense.setItemMeta(generaloffenseMeta);
					generaloffense1.setItemMeta(generaloffense1Meta);

					// A slot index is row * 9 + column, counting from 0. General offenses sit in
					// column 5, with the header at 14 and severity 1 one row below at 23.
					inv.setItem(14, generaloffense);
					inv.setItem(23, generaloffense1);

					// Chat offenses fill column 1 from row 1 down: 10, then 19, 28 and 37, each 9
					// slots further on.
					inv.setItem(10, chatoffense);
					inv.setItem(19, chatoffense1);
					inv.setItem(28, chatoffense2);
					inv.setItem(37, chatoffense3);

					// Client offenses take column 3 the same way: 12, 21, 30, 39.
					inv.setItem(12, clientoffense);
					inv.setItem(21, clientoffense1);
					inv.setItem(30, clientoffense2);
					inv.setItem(39, clientoffense3);

					player.openInventory(inv);
					// This is the only place the target and reason are stored. A click in a
					// "Punish" menu resolves its target through these two entries.
					banhash.put(player, target.getUniqueId());
					punishReason.put(target.getUniqueId(), reason);
				}else {
					// Reached with exactly one argument, a name without a reason.
					sender.sendMessage("§cPunishers> §7Unknown format. Use /punish <player> <reason>");
				}
			}else {
				sender.sendMessage("§cPunishers> §7You do not have permission to execute this command.");
			}
		}
		// Tested separately rather than as else-if. The labels are distinct, so at most one branch
		// runs.
		if(label.equalsIgnoreCase("unban")) {
			if(sender.hasPermission("punishers.unban")) {
				if(args.length == 0) {
					sender.sendMessage("§cPunishers> §7Unknown format. Use /unban <player>");
				}else {
					// Looks the name up as an offline player, so a player who is not online can
					// still be unbanned. Setting the bans.<uuid> section to null removes the
					// staff, reason, offense, duration and date keys together.
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
					UUID uuid = player.getUniqueId();
					punishmentFile.set("bans." + uuid, null);
					sender.sendMessage("§cPunishers> §7You unbanned player " + args[0]);
					// Saved at once. A failed save is only printed, so the removal then lives only
					// in memory until a later save succeeds.
					try {
						punishmentFile.save(pf);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else {
				sender.sendMessage("§cPunishers> §7You do not have permission to execute this command.");
			}
		}
		if(label.equalsIgnoreCase("unmute")) {
			if(sender.hasPermission("punishers.unmute")) {
				if(args.length == 0) {
					sender.sendMessage("§cPunishers> §7Unknown format. Use /unmute <player>");
				}else {
					// Same steps as unban, applied to the mutes.<uuid> section.
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
					UUID uuid = player.getUniqueId();
					punishmentFile.set("mutes." + uuid, null);
					sender.sendMessage("§cPunishers> §7You unmuted player " + args[0]);
					try {
						punishmentFile.save(pf);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else {
				sender.sendMessage("§cPunishers> §7You do not have permission to execute this command.");
			}
		}
		if(label.equalsIgnoreCase("punishers")) {
			// Needs no permission and reads no arguments.
			sender.sendMessage("§cPunishers §7- Version 3.0");
			sender.sendMessage("§7Stats: Coming Soon...");
		}
		// Every branch answers with its own message, so Bukkit never prints the usage text.
		return true;
	}

	/**
	 * Keeps runnable as the countdown of the record at key and cancels the one it replaces.
	 */
	private void replaceCountdown(String key, BukkitRunnable runnable) {
		// HashMap.put returns the value it replaced, so one call both stores the new task and
		// hands back the old one to stop.
		BukkitRunnable earlier = countdowns.put(key, runnable);
		if(earlier != null) {
			earlier.cancel();
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// A new SimpleDateFormat per call keeps one formatter from being shared between events.
		// The formatted time is stored as the date of any record written by this click.
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Player player = (Player) event.getWhoClicked();
		// A click on an empty slot returns before any lookup.
		if(event.getCurrentItem() == null) {
			return;
		}
		if(event.getInventory().getName().equals("Punish")) {
			// targetuuid comes from the menu this staff member opened with /punish. targetplayer
			// is null once the target is offline.
			UUID targetuuid = banhash.get(player);
			final Player targetplayer = Bukkit.getPlayer(targetuuid);
			// The target may have left since the menu opened. The record is still saved, and
			// only an online target is told or kicked.
			String targetname = Bukkit.getOfflinePlayer(targetuuid).getName();
			// The three header items are cancelled by type, so they cannot be taken out wherever
			// they sit. The severity items are cancelled by slot below.
			if(event.getCurrentItem().getType().equals(Material.BOOK)) {
				event.setCancelled(true);
			}
			if(event.getCurrentItem().getType().equals(Material.IRON_SWORD)) {
				event.setCancelled(true);
			}
			if(event.getCurrentItem().getType().equals(Material.HOPPER)) {
				event.setCancelled(true);
			}

			// Raw slots count the menu's 54 slots first, so a click in the staff member's own
			// inventory below matches none of these.
			// Each severity slot closes the menu and tells the staff member, and for mutes also
			// the target. It then writes the record to the file and starts its countdown.
			if(event.getRawSlot() == 19) {
				// Slot 19, chat severity 1: 36000 seconds is 10 hours, matching the lore.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You muted player " + targetname + " §7for 10 Hours. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 1]");
				if(targetplayer != null) {
					targetplayer.sendMessage("§cPunishers> §7You have been muted for 10 Hours by " + player.getName() + "§7. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 1]");
				}
				// All five keys sit under mutes.<uuid>, so a repeat mute overwrites the same
				// record and /unmute can drop it in one set.
				punishmentFile.set("mutes." + targetuuid + ".staff", player.getName());
				punishmentFile.set("mutes." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("mutes." + targetuuid + ".offense", "[Chat Offense Sev 1]");
				punishmentFile.set("mutes." + targetuuid + ".duration", 36000);
				punishmentFile.set("mutes." + targetuuid + ".date", format.format(now));
				try {
					// Saved before the countdown starts, so the record is on disk from the moment
					// of the click.
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Each run reads the stored duration, writes it back one lower and saves the file.
				// The record is deleted on the run that reads a negative value. From 36000 the
				// reads go 36000, 35999 … 0, -1, so removal happens on run 36002.
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						// getInt gives 0 when the key is missing.
						int durationtime = punishmentFile.getInt("mutes." + targetuuid + ".duration");
						punishmentFile.set("mutes." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The test uses the value just read, not the one just written, so the
						// record passes through a stored -1 before removal. cancel stops any
						// further runs of this task.
						if(durationtime < 0) {
							cancel();
							// Setting the section to null deletes every key of the record, and the
							// save that follows makes the file match.
							punishmentFile.set("mutes." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				// Registered before scheduling, so an earlier task for this target is cancelled
				// and only this one lowers the shared duration.
				replaceCountdown("mutes." + targetuuid, runnable);
				// The first run comes 60 ticks after the click and later runs every 20 ticks. At
				// the normal rate of 20 ticks a second, that makes duration a count of seconds.
				runnable.runTaskTimer(plugin, 60, 20);
			}

			if(event.getRawSlot() == 28) {
				// Slot 28, chat severity 2: 86400 seconds is 24 hours, one day. The other steps
				// match slot 19.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You muted player " + targetname + " §7for 1 Day. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 2]");
				if(targetplayer != null) {
					targetplayer.sendMessage("§cPunishers> §7You have been muted for 1 Day by " + player.getName() + "§7. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 2]");
				}
				punishmentFile.set("mutes." + targetuuid + ".staff", player.getName());
				punishmentFile.set("mutes." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("mutes." + targetuuid + ".offense", "[Chat Offense Sev 2]");
				punishmentFile.set("mutes." + targetuuid + ".duration", 86400);
				punishmentFile.set("mutes." + targetuuid + ".date", format.format(now));
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("mutes." + targetuuid + ".duration");
						punishmentFile.set("mutes." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("mutes." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				replaceCountdown("mutes." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}
			if(event.getRawSlot() == 37) {
				// Slot 37, chat severity 3: 2592000 seconds is 30 × 86400, thirty days.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You muted player " + targetname + " §7for 30 Days. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 3]");
				if(targetplayer != null) {
					targetplayer.sendMessage("§cPunishers> §7You have been muted for 30 Days by " + player.getName() + "§7. Reason: §o" + punishReason.get(targetuuid) + "§3[Chat Offense Sev 3]");
				}
				punishmentFile.set("mutes." + targetuuid + ".staff", player.getName());
				punishmentFile.set("mutes." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("mutes." + targetuuid + ".offense", "[Chat Offense Sev 3]");
				punishmentFile.set("mutes." + targetuuid + ".duration", 2592000);
				punishmentFile.set("mutes." + targetuuid + ".date", format.format(now));
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("mutes." + targetuuid + ".duration");
						punishmentFile.set("mutes." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("mutes." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				replaceCountdown("mutes." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}
			if(event.getRawSlot() == 21) {
				// Slot 21, client severity 1: 259200 seconds is 3 × 86400. This ban tells the
				// staff member, saves the record, then kicks an online target instead of messaging
				// it.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You banned player " + targetname + " §7for 3 Days. Reason: §o" + punishReason.get(targetuuid) + "§3[Client Offense Sev 1]");
				punishmentFile.set("bans." + targetuuid + ".staff", player.getName());
				punishmentFile.set("bans." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("bans." + targetuuid + ".offense", "[Client Offense Sev 1]");
				punishmentFile.set("bans." + targetuuid + ".duration", 259200);
				punishmentFile.set("bans." + targetuuid + ".date", format.format(now));
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(targetplayer != null) {
					// The kick text reads offense and date back from punishmentFile, so the set
					// calls above must come first. Each \n starts a new line on the kick screen.
					targetplayer.kickPlayer("§cYou are banned from this server for §f3 Days \n \n§7" + punishReason.get(targetuuid) + " §3" + punishmentFile.getString("bans." + targetuuid + ".offense") + " \n§7" + punishmentFile.getString("bans." + targetuuid + ".date"));
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("bans." + targetuuid + ".duration");
						punishmentFile.set("bans." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("bans." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				// Keyed bans.<uuid>, apart from mutes.<uuid>, so a ban replaces only an earlier
				// ban's countdown and leaves a running mute alone.
				replaceCountdown("bans." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}
			if(event.getRawSlot() == 30) {
				// Slot 30, client severity 2: 2592000 seconds, thirty days. Here an online target
				// also gets a chat message before the kick.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You banned player " + targetname + " §7for 30 Days. Reason: §o" + punishReason.get(targetuuid) + "§3[Client Offense Sev 2]");
				if(targetplayer != null) {
					targetplayer.sendMessage("§cPunishers> §7You have been banned for 30 Days by " + player.getName() + "§7. Reason: §o" + punishReason.get(targetuuid) + "§3[Client Offense Sev 2]");
				}
				punishmentFile.set("bans." + targetuuid + ".staff", player.getName());
				punishmentFile.set("bans." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("bans." + targetuuid + ".offense", "[Client Offense Sev 2]");
				punishmentFile.set("bans." + targetuuid + ".duration", 2592000);
				punishmentFile.set("bans." + targetuuid + ".date", format.format(now));
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(targetplayer != null) {
					targetplayer.kickPlayer("§cYou are banned from this server for §f30 Days \n \n§7" + punishReason.get(targetuuid) + " §3" + punishmentFile.getString("bans." + targetuuid + ".offense") + " \n§7" + punishmentFile.getString("bans." + targetuuid + ".date"));
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("bans." + targetuuid + ".duration");
						punishmentFile.set("bans." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("bans." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				replaceCountdown("bans." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}

			if(event.getRawSlot() == 39) {
				// Slot 39, client severity 3: the permanent ban is stored as 999999999 and counts
				// down through the same task as the timed bans.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You banned player " + targetname + " §7for Permanent. Reason: §o" + punishReason.get(targetuuid) + "§3[Client Offense Sev 3]");
				punishmentFile.set("bans." + targetuuid + ".staff", player.getName());
				punishmentFile.set("bans." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("bans." + targetuuid + ".offense", "[Client Offense Sev 3]");
				punishmentFile.set("bans." + targetuuid + ".duration", 999999999);
				punishmentFile.set("bans." + targetuuid + ".date", format.format(now));
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(targetplayer != null) {
					targetplayer.kickPlayer("§cYou are banned from this server for §fPermanent \n \n§7" + punishReason.get(targetuuid) + " §3" + punishmentFile.getString("bans." + targetuuid + ".offense") + " \n§7" + punishmentFile.getString("bans." + targetuuid + ".date"));
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("bans." + targetuuid + ".duration");
						punishmentFile.set("bans." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("bans." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				replaceCountdown("bans." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}
			if(event.getRawSlot() == 23) {
				// Slot 23, general severity 1: 14400 seconds is 4 × 3600, four hours. Date is set
				// before duration here, and the order changes nothing, since both land before the
				// save.
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cPunishers> §7You banned player " + targetname + " §7for 4 Hours. Reason: §o" + punishReason.get(targetuuid) + "§3[General Offense Sev 1]");
				punishmentFile.set("bans." + targetuuid + ".staff", player.getName());
				punishmentFile.set("bans." + targetuuid + ".reason", punishReason.get(targetuuid));
				punishmentFile.set("bans." + targetuuid + ".offense", "[General Offense Sev 1]");
				punishmentFile.set("bans." + targetuuid + ".date", format.format(now));
				punishmentFile.set("bans." + targetuuid + ".duration", 14400);
				try {
					punishmentFile.save(pf);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(targetplayer != null) {
					// As with the other bans, the offense and date shown come from the record just
					// saved.
					targetplayer.kickPlayer("§cYou are banned from this server for §f4 Hours \n \n§7" + punishReason.get(targetuuid) + " §3" + punishmentFile.getString("bans." + targetuuid + ".offense") + " \n§7" + punishmentFile.getString("bans." + targetuuid + ".date"));
				}
				BukkitRunnable runnable = new BukkitRunnable() {
					@Override
					public void run() {
						int durationtime = punishmentFile.getInt("bans." + targetuuid + ".duration");
						punishmentFile.set("bans." + targetuuid + ".duration", durationtime - 1);
						try {
							punishmentFile.save(pf);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(durationtime < 0) {
							cancel();
							punishmentFile.set("bans." + targetuuid, null);
							try {
								punishmentFile.save(pf);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				replaceCountdown("bans." + targetuuid, runnable);
				runnable.runTaskTimer(plugin, 60, 20);
			}

		}
	}

}
