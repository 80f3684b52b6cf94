// Stand-in for the Bukkit API (stubs/): the meta of leather armour, which also has a colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public ItemMeta copy() {
		LeatherArmorMeta copy = new LeatherArmorMeta();
		copyTo(copy);
		copy.color = color;
		return copy;
	}
}
