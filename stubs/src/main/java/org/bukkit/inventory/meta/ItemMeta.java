// Stand-in for the Bukkit API (stubs/): an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Unlike Bukkit, this ignores the flag (no level-range check) and returns false when only
		// the level changes.
		return enchants.put(enchantment, level) == null;
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	/** A copy, as the server hands out and stores. */
	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copyTo(copy);
		return copy;
	}

	protected void copyTo(ItemMeta copy) {
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants = getEnchants();
	}
}
