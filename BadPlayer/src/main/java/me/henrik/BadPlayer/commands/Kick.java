/*
 * Handles the kick command. It checks the punishers.kick permission and requires a player name
 * plus at least one reason word. It then finds the online player by that name and disconnects them
 * with a message naming who kicked them and why.
 */
package me.henrik.BadPlayer.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("punishers.kick")) {
			sender.sendMessage("§cPunishers> §7You do not have permission to execute this command!");
		} else {
			// If the command is run under a label other than "kick", nothing is sent at all.
			if(label.equalsIgnoreCase("kick")) {
				if(args.length == 0) {
					sender.sendMessage("§cPunishers> §7Unknown format. Use /kick <player> <reason>");
					return true;
				} else if(args.length == 1) {
					sender.sendMessage("§cPunishers> §7Unknown format. Use /kick <player> <reason>");
					return true;
				} else {
					// Only online players can be found, so an offline name gives null and is
					// reported back.
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null) {
						sender.sendMessage("§cPunishers> §7Could not find player " + args[0]);
						return true;
					}
					
					// Every argument after the name is joined with spaces, so "/kick Steve spam
					// links" gives a reason of "spam links" once the trailing space is trimmed.
					StringBuilder reasonBuilder = new StringBuilder();
					for(int i = 1; i < args.length; i++) {
						reasonBuilder.append(args[i] + " ");
					}
					// Console and other non-player senders are shown to the target as "Server".
					String kicker = "Server";
					if(sender instanceof Player) {
						kicker = sender.getName();
					}
					target.kickPlayer("§cYou have been kicked from the server!\nBy: " + kicker + "\nReason: " + reasonBuilder.toString().trim());
					sender.sendMessage("§cPunishers> §7Successfully kicked " + target.getName());
					return true;
				}
			} else {
				return true;
			}
		}
		// Every path returns true, so the server never prints the command's usage text.
		return true;
	}

}
