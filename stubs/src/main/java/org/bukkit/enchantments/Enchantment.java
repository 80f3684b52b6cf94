// Stand-in for the Bukkit API (stubs/): the enchantment the kits use.
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
