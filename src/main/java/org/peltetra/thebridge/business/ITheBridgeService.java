/*
 * Service contract for starting with a game type, stopping, arena reset and clearing, and player
 * team selection.
 */
package org.peltetra.thebridge.business;

import org.bukkit.entity.Player;
import org.peltetra.thebridge.Datas.TheBridge;

public interface ITheBridgeService {
	public void start(TheBridge.TBTypes i);
	public void stop();

  public void reArena();
  public void clearArena();
  public void selectedTeam(Player p,TheBridge.TBTeamSolo ts);
}
