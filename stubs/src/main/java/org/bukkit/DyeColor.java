package org.bukkit;

/**
 * Stand-in for Bukkit's DyeColor: the colours the plug-in uses, with their wool data values.
 */
public enum DyeColor {
	ORANGE(1), MAGENTA(2), BLUE(11);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
