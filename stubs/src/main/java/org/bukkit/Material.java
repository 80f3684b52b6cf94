// Stand-in for the Bukkit API (stubs/): the materials the plug-in names.
package org.bukkit;

public enum Material {
	AIR, GRASS, GLASS, STAINED_CLAY, BED, SIGN, COMPASS, NETHER_STAR, IRON_SWORD, BOW, ARROW, DIAMOND_PICKAXE,
	GOLDEN_APPLE, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
