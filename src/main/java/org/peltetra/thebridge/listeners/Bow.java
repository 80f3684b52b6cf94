package org.peltetra.thebridge.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.core.Plugin;

/**
 * A shot arrow comes back to slot 8 after 60 ticks. Until then playerArrowRe is true, so a kit
 * given meanwhile holds no arrow.
 */
public class Bow implements Listener {
	Plugin plugin;
	public Bow(Plugin outplugin){
		plugin=outplugin;
	}
	@EventHandler
	public void shoot(EntityShootBowEvent e){
		if(e.getEntity() instanceof Player){
			Player player = (Player) e.getEntity();
			if(TheBridge.playersArenas.get(player.getName()) != null){
				TheBridge.playerArrowRe.put(player.getName(), true);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
					public void run() {
						if(TheBridge.playersArenas.get(player.getName()) != null){
							TheBridge.playerArrowRe.put(player.getName(), false);
							Plugin.multiGameManager.itemscan(player, new ItemStack(Material.ARROW));
						}
					}
				},60);
			}
		}
	}
}
