package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's Player: a player on the stand-in server, with the permissions of an op or none.
 */
public class Player extends CommandSender implements OfflinePlayer {

	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;

	public Player(String name) {
		super(name);
	}

	@Override
	public UUID getUniqueId() {
		return Bukkit.getOfflinePlayer(getName()).getUniqueId();
	}

	@Override
	public boolean hasPermission(String permission) {
		// Any permission is granted exactly when the player is op, unlike Bukkit, which checks the
		// permission's own default and attachments.
		return Bukkit.getServer().isOp(getName());
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().getOnlinePlayers().remove(this);
		openInventory = null;
		Server.print(getName() + " was kicked: " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Server.print(inventory.getName());
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if(item != null) {
				Server.print(slot + " " + item + " " + item.getItemMeta().getDisplayName());
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
	}
}
