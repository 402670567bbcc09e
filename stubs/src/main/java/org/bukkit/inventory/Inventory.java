package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Inventory: a titled row of slots, made by Server.createInventory.
 */
public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
