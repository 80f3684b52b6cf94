// Stand-in for the Bukkit API (stubs/): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
