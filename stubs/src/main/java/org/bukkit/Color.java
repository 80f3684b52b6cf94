// Stand-in for the Bukkit API (stubs/): a colour of leather armour, by its name.
package org.bukkit;

public final class Color {
	public static final Color RED = new Color("RED");
	public static final Color BLUE = new Color("BLUE");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
