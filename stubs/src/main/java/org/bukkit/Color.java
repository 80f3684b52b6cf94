// Stand-in for the Bukkit API (stubs/): an RGB colour, as leather armour carries it.
package org.bukkit;

public final class Color {
	public static final Color RED = new Color("RED", 0xFF0000);
	public static final Color BLUE = new Color("BLUE", 0x0000FF);

	private final String name;
	private final int rgb;

	private Color(String name, int rgb) {
		this.name = name;
		this.rgb = rgb;
	}

	public int asRGB() {
		return rgb;
	}

	@Override
	public String toString() {
		return name;
	}
}
