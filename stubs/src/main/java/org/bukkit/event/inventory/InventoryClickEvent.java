package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of the inventory open in front of them
 * or of their own inventory below it. The raw slot counts the open inventory's slots first, then the
 * player's own, so with a 54-slot menu open raw slot 54 is the player's slot 0.
 */
public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	// The slot within the inventory clicked.
	public int getSlot() {
		return rawSlot < inventory.getSize() ? rawSlot : rawSlot - inventory.getSize();
	}

	public ItemStack getCurrentItem() {
		return (rawSlot < inventory.getSize() ? inventory : whoClicked.getInventory()).getItem(getSlot());
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
