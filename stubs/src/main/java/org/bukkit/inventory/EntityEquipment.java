// Stand-in for the Bukkit API (stubs/): the armour a player wears.
package org.bukkit.inventory;

/**
 * Holds four armour slots as plain fields with no holder entity, unlike Bukkit, where
 * EntityEquipment is an interface with a holder.
 */
public class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
}
