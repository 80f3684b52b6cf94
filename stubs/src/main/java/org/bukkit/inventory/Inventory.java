// Stand-in for the Bukkit API (stubs/): a titled row of slots, a menu or a player's own.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Each item goes into the first free slot; what finds none is handed back by its index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int free = 0;
			while (free < slots.length && slots[free] != null) {
				free++;
			}
			if (free < slots.length) {
				slots[free] = items[i];
			} else {
				left.put(i, items[i]);
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
