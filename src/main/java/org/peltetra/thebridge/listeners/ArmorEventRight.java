package org.peltetra.thebridge.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.peltetra.thebridge.core.Plugin;

/**
 * Only ops may take or put items on an armour stand.
 */
public class ArmorEventRight implements Listener {
	Plugin plugin;
	public ArmorEventRight(Plugin outplugin){
		plugin=outplugin;
	}
	@EventHandler
	public void armor(PlayerArmorStandManipulateEvent e){
		if(!e.getPlayer().isOp()){
			e.setCancelled(true);
		}
	}
}
