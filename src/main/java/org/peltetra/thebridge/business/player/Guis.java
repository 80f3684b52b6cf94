/*
 * Builds two chest menus from the arena names in the plugin config and opens them for a player:
 * one lists arenas that can be joined, the other lists running arenas with their timer and team
 * scores. Each item names its arena in its lore. A NullPointerException anywhere while a menu is
 * built is caught and ignored, so the player then sees no menu at all.
 */
package org.peltetra.thebridge.business.player;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.peltetra.thebridge.core.Plugin;

public class Guis {
	Plugin plugin;
	public Guis(Plugin outplugin){
		plugin = outplugin;
	}
	
	/**
	 * Only arenas whose gameStatuArenas entry is false get an item; an arena with no entry there
	 * fails the unboxing, which ends in the empty catch below.
	 */
	public void inv(Player player){
		try{
		Inventory inv = Bukkit.createInventory(null, 18, ChatColor.WHITE + "Arena seç!");
			ArrayList<String> arenaList = (ArrayList<String>) plugin.getConfig().get("arenas");
			for (String arena : arenaList){
				if (Plugin.theBridge.gameStatuArenas.get(arena) == false){
					ItemStack guiItem = new ItemStack(Material.NETHER_STAR);
					ItemMeta meta = guiItem.getItemMeta();
						meta.setDisplayName("#");
						ArrayList<String> lore  = new ArrayList<String>();
						lore.add(" ");
						lore.add(ChatColor.WHITE + "Arena:");
						lore.add(ChatColor.GREEN + arena);
						lore.add(" ");
						lore.add(ChatColor.YELLOW + "Tıkla ve oyuna kat\u0131l!");
						lore.add("  ");
						meta.setLore(lore);
						guiItem.setItemMeta(meta);
						// addItem fills the first free slot, so items follow the config order;
						// beyond 18 arenas the extra items are not placed.
						inv.addItem(guiItem);
					}
			}
			player.openInventory(inv);
		}catch (NullPointerException e){
			
		}
	}
	public void gameinv(Player player){
		try{
		// Chest inventories must have a size that is a multiple of 9
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.WHITE + "Oynana arenalar!");
			ArrayList<String> arenaList = (ArrayList<String>) plugin.getConfig().get("arenas");
			for (String arena : arenaList){
				// Running arenas are picked through multiGameManager, not through gameStatuArenas
				// as in inv.
				if (Plugin.multiGameManager.isOnlineArena(arena)){
					ItemStack arenaItem = new ItemStack(Material.GRASS);
					ItemMeta arenaMeta = arenaItem.getItemMeta();
						arenaMeta.setDisplayName("");
						ArrayList<String> lore = new ArrayList<String>();
						lore.add(" ");
						lore.add(ChatColor.WHITE + "Arena: " + ChatColor.GREEN + arena);
						// Minute and second are zero-padded to two digits, so 3 and 7 show as
						// 03:07.
						lore.add(ChatColor.WHITE + "Kalan süre: " + ChatColor.YELLOW + String.format("%02d:%02d", Plugin.theBridge.arenatimerMinute.get(arena), Plugin.theBridge.arenatimerSecond.get(arena)));
						lore.add("     ");
						lore.add(ChatColor.AQUA + "" + ChatColor.BOLD + "Skor: ");
						lore.add(ChatColor.RED + "Kırmızı" + ":" + ChatColor.WHITE + Plugin.theBridge.redScoreArenas.get(arena));
						lore.add(ChatColor.BLUE+ "Mavi" + ": " + ChatColor.WHITE + Plugin.theBridge.blueScoreArenas.get(arena));
						lore.add("    ");
						lore.add(ChatColor.WHITE + " İzlemek için tıkla!");
						
						arenaMeta.setLore(lore);
						arenaItem.setItemMeta(arenaMeta);
						inv.addItem(arenaItem);
					
				}
			}
			player.openInventory(inv);
		}catch (NullPointerException e){
			
		}
	}
}
