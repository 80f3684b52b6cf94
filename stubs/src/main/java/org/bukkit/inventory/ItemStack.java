// Stand-in for the Bukkit API (stubs/): a stack of items with a data value and a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
		this.meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// A null meta throws here in this stub, while Bukkit's ItemStack accepts null and clears
		// the meta.
		this.meta = meta.copy();
		return true;
	}

	@Override
	public String toString() {
		ItemMeta m = meta;
		String s = type + " x" + amount + (durability != 0 ? " data " + durability : "");
		if (m.getDisplayName() != null) {
			s += " \"" + m.getDisplayName() + "\"";
		}
		if (m.getLore() != null) {
			s += " lore " + m.getLore();
		}
		if (!m.getEnchants().isEmpty()) {
			s += " " + m.getEnchants();
		}
		if (m instanceof LeatherArmorMeta && ((LeatherArmorMeta) m).getColor() != null) {
			s += " colour " + ((LeatherArmorMeta) m).getColor();
		}
		return s;
	}
}
