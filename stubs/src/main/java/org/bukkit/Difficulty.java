// Stand-in for the Bukkit API (stubs/): a world's difficulty.
package org.bukkit;

public enum Difficulty {
	PEACEFUL, NORMAL
}
