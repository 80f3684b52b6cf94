package org.peltetra.thebridge.business.player;

import org.peltetra.thebridge.Datas.TheBridge;

/**
 * Per-player state. The team stays null until something assigns it.
 */
public class PlayerData {
	/**
	 * Holds the player's team.
	 */
	public TheBridge.TBTeamSolo team;
}
