// Stand-in for the Bukkit API (stubs/): a dead player comes back; once the listeners have run,
// the player is put at the respawn location.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	private final Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		super(player);
		this.respawnLocation = respawnLocation;
	}

	public Location getRespawnLocation() {
		return respawnLocation;
	}
}
