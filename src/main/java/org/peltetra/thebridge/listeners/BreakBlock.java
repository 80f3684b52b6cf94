/*
 * Limits block breaking. Players in an arena may break only stained clay, and anyone outside an
 * arena who is not op cannot break blocks at all. When an arena player breaks red or blue clay
 * that no player placed, its location and colour are recorded in TheBridge's per-arena maps,
 * breakingLocations and breakingMapBlocks, which onEnable creates empty for each arena.
 */
package org.peltetra.thebridge.listeners;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.peltetra.thebridge.core.Plugin;

public class BreakBlock implements Listener {
	Plugin plugin;
	public BreakBlock(Plugin outplugin){
		plugin=outplugin;
	}
	@EventHandler
	public void bp(BlockBreakEvent e){
		if(plugin.theBridge.playersArenas.get(e.getPlayer().getName()) != null){
			if(e.getBlock().getType().equals(Material.STAINED_CLAY)){
				String arenaName = plugin.theBridge.playersArenas.get(e.getPlayer().getName());
				Boolean result = false;
				ArrayList<Location> placedBlocks = plugin.theBridge.placedBlocks.get(arenaName);
				// Scans every location players have placed in this arena. Location.equals needs
				// the same world and the same coordinates, which two locations of the same block
				// share.
				for(Location loc:placedBlocks){
					if(e.getBlock().getLocation().equals(loc)){
						result=true;
					}
				}
				// Map blocks (not placed by players) are remembered so the arena can be restored
				if(!result){
					// Clay of any colour other than red or blue is still broken but is not
					// recorded.
					DyeColor color = DyeColor.getByData(e.getBlock().getData());
					if(color.equals(DyeColor.RED)) {
						HashMap<Location, DyeColor> brokenBlocks = plugin.theBridge.breakingMapBlocks.get(arenaName);
						brokenBlocks.put(e.getBlock().getLocation(),DyeColor.RED);
						ArrayList<Location> loc = plugin.theBridge.breakingLocations.get(arenaName);
						loc.add(e.getBlock().getLocation());
						// The list and map fetched above are the same objects TheBridge already
						// holds, so these writes store the updated collections back under the same
						// arena key.
						plugin.theBridge.breakingLocations.replace(arenaName,loc);
						plugin.theBridge.breakingMapBlocks.put(arenaName,brokenBlocks);
					}
					else if(color.equals(DyeColor.BLUE)) {
						HashMap<Location, DyeColor> brokenBlocks = plugin.theBridge.breakingMapBlocks.get(arenaName);
						brokenBlocks.put(e.getBlock().getLocation(),DyeColor.BLUE);
						ArrayList<Location> loc = plugin.theBridge.breakingLocations.get(arenaName);
						loc.add(e.getBlock().getLocation());
						plugin.theBridge.breakingLocations.replace(arenaName,loc);
						plugin.theBridge.breakingMapBlocks.put(arenaName,brokenBlocks);
					}
				}
			}else{
				e.setCancelled(true);
			}
		}else{
			if(!e.getPlayer().isOp()){
				e.setCancelled(true);
			}
		}
	}
}
