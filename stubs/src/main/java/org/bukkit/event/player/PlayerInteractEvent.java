// Stand-in for the Bukkit API (stubs/): a player right-clicks with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}
}
