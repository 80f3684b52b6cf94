// Stand-in for the Bukkit API (stubs/): a player right-clicks an armour stand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {
	public PlayerArmorStandManipulateEvent(Player player) {
		super(player);
	}
}
