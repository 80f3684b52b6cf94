// Stand-in for the Bukkit API (stubs/): the sixteen dye colours and the data value each gives
// to wool, clay and glass.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public byte getData() {
		return (byte) ordinal();
	}

	public static DyeColor getByData(byte data) {
		return data >= 0 && data < values().length ? values()[data] : null;
	}
}
