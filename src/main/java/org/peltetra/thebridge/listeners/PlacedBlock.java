/*
 * Records each block an arena player places in TheBridge.placedBlocks under that arena, as long as
 * it is below the arena's max Y read fresh from the arenas YAML; higher placements are cancelled
 * with a chat warning. Outside any arena, only operators may place blocks.
 */
package org.peltetra.thebridge.listeners;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.core.Plugin;

public class PlacedBlock implements Listener {
	Plugin plugin;

	public PlacedBlock(Plugin outplugin) {
		plugin = outplugin;
	}

	@EventHandler
	public void bp(BlockPlaceEvent e) {
		if (TheBridge.playersArenas.get(e.getPlayer().getName()) != null) {
			String arenaName = TheBridge.playersArenas.get(e.getPlayer().getName());
			plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
			// The limit is strict: with max 100, a block at Y 99 is recorded, while one at Y 100
			// is refused.
			if (e.getBlock().getLocation().getBlockY() < plugin.arenasfile
					.getInt("arenas." + arenaName + ".max")) {
				// The arena must already have a list in placedBlocks; it is changed in place, and
				// replace stores back the same list.
				ArrayList<Location> placedBlock2 = TheBridge.placedBlocks.get(arenaName);
				placedBlock2.add(e.getBlock().getLocation());
				TheBridge.placedBlocks.replace(arenaName, placedBlock2);
			} else {
				e.getPlayer().sendMessage(ChatColor.RED + "Daha yükseğe blok koyamazsın!");
				e.setCancelled(true);
			}

		}else {if(!e.getPlayer().isOp()) {
			e.setCancelled(true);
		}

	}
	}

}
