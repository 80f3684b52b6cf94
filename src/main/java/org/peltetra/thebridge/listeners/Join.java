/*
 * Handles players in the lobby and in lobby menus. On join, a player is moved to the configured
 * lobby, healed, fed, stripped of armour and inventory, and given the lobby scoreboard and items;
 * any missing kill, death or win entries are then added to playerDatas.yml. On quit, a player in
 * an arena either ends a running game or leaves the arena. Clicks with named held items and clicks
 * in inventories are matched by display name and routed to the team menu, the leave and stats
 * commands, the arena selector, team choice or arena joining. Every handler swallows
 * NullPointerException, so a null value silently ends that handler early.
 */
package org.peltetra.thebridge.listeners;

import com.nametagedit.plugin.NametagEdit;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.peltetra.thebridge.Datas.Teams.Items.LobbyItems;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.business.player.Guis;
import org.peltetra.thebridge.core.Plugin;

public class Join implements Listener {
	Plugin plugin;
	public Join(Plugin outplugin) {
		plugin = outplugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void join(PlayerJoinEvent e) {
		// The whole setup sits inside a NullPointerException catch, so a null at any step skips
		// the remaining steps without any message.
		try {
			// settings.lobby holds a Location object. If it is unset, the player stays where they
			// spawned.
			Location lobby = (Location) plugin.getConfig().get("settings.lobby");
			if (lobby != null) {
				e.getPlayer().teleport(lobby);
			}
			NametagEdit.getApi().setPrefix(e.getPlayer(), ChatColor.GRAY + "");
			e.getPlayer().setHealth(20);
			e.getPlayer().getInventory().clear();
			// Every player who joins starts with a false entry in playerArrowRe, the map that
			// onDisable clears.
			plugin.theBridge.playerArrowRe.put(e.getPlayer().getName(), false);
			e.getPlayer().getEquipment().setChestplate(null);
			e.getPlayer().getEquipment().setLeggings(null);
			e.getPlayer().getEquipment().setBoots(null);
			e.getPlayer().setFoodLevel(20);
			e.setJoinMessage(null);
			e.getPlayer().setScoreboard(plugin.scoreboards.lobbyScoreboard(e.getPlayer()));
			// Only the compass and the sign from LobbyItems are placed, in hotbar slots 0 and 8.
			// Any other item type it returns is skipped.
			for (ItemStack item : new LobbyItems().getItems()) {
				if (item.getType().equals(Material.COMPASS)) {
					e.getPlayer().getInventory().setItem(0, item);
				} else if (item.getType().equals(Material.SIGN)) {
					e.getPlayer().getInventory().setItem(8, item);
				}
			}

			// playerDatas.yml is reloaded from disk on every join and stored in the shared field,
			// so other code that reads plugin.playerDatafile sees this load.
			plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);
			// A missing kill entry marks a new player, who gets kill 0 and death 0. The two checks
			// below fill keys missing from older records: a player with kill 4 but no win entry
			// gets win 0 and keeps 4.
			if (plugin.playerDatafile.get(e.getPlayer().getName() + ".kill") == null) {
				plugin.playerDatafile.set(e.getPlayer().getName() + ".kill", 0);
				plugin.playerDatafile.set(e.getPlayer().getName() + ".death", 0);
			}
			if (plugin.playerDatafile.get(e.getPlayer().getName() + ".death") == null ){
				plugin.playerDatafile.set(e.getPlayer().getName() + ".death", 0);
			}
			if (plugin.playerDatafile.get(e.getPlayer().getName() + ".win") == null ){
				plugin.playerDatafile.set(e.getPlayer().getName() + ".win", 0);
			}
			// The file is written even when no key was added. An IOException is printed and the
			// join carries on.
			try {
				plugin.playerDatafile.save(plugin.playerdatas);
			} catch (IOException error) {
				error.printStackTrace();
			}
		} catch (NullPointerException error) {
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		// Leaving during a running game ends it. A red player's exit ends it with "Mavi", any
		// other team with "Kırmızı". Outside a running game, the player leaves the arena as with
		// /leave.
		try {
			e.setQuitMessage(null);
			if (plugin.theBridge.playersArenas.get(e.getPlayer().getName()) != null) {
				String arenaName = plugin.theBridge.playersArenas.get(e.getPlayer().getName());
				// Teams are looked up by display name, while arenas are looked up by account name.
				TheBridge.TBTeamSolo team = plugin.theBridge.playersTeams.get(e.getPlayer().getDisplayName());
				// Reloads the shared arenasfile from disk before the managers are called.
				plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
				// gameStatuArenas is the running flag that onEnable resets to false for each
				// arena.
				if (plugin.theBridge.gameStatuArenas.get(arenaName)) {
					if (team.equals(TheBridge.TBTeamSolo.RED)) {
						plugin.multiGameManager.endGame(arenaName, "Mavi", "E");
						// endGame runs while the quitting player's team entry is still present;
						// the entry is removed afterwards.
						plugin.theBridge.playersTeams.remove(e.getPlayer().getDisplayName());
					} else {
						plugin.multiGameManager.endGame(arenaName, "Kırmızı", "E");
						plugin.theBridge.playersTeams.remove(e.getPlayer().getDisplayName());
					}
				} else {
					plugin.multiManager.leaveArena(arenaName, e.getPlayer().getName());
				}
			}
		} catch (NullPointerException e1) {
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void login(PlayerLoginEvent e) {

	}

	@EventHandler
	public void item(PlayerInteractEvent event) {
		try {
			if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Takım seç")) {
				inv(event.getPlayer());
			} else if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Oyundan ayrıl")) {
				event.getPlayer().performCommand("leave");
			} else if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Arena seçici")) {
				Guis gui = new Guis(plugin);
				gui.inv(event.getPlayer());
			} else if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Sıralama")) {
				event.getPlayer().performCommand("stats");
			} else if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Mavim Takım")) {
				// The arena comes from playersArenas, so a player who is in no arena passes a null
				// arena name to selectedTeam.
				String arenaName = plugin.theBridge.playersArenas.get(event.getPlayer().getName());
				plugin.multiGameManager.selectedTeam(event.getPlayer(),TheBridge.TBTeamSolo.BLUE,arenaName);
			} else if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Kırmızı Takım")) {
				String arenaName = plugin.theBridge.playersArenas.get(event.getPlayer().getName());
				plugin.multiGameManager.selectedTeam(event.getPlayer(),TheBridge.TBTeamSolo.RED,arenaName);
			}
		} catch (NullPointerException error) {
		}
	}

	@EventHandler
	public void item(InventoryClickEvent e) {
		try {
			// The compass, sign and bed items cannot be moved, because clicks on them are
			// cancelled.
			if (e.getCurrentItem().getType().equals(Material.COMPASS)) {
				e.setCancelled(true);
			}
			if (e.getCurrentItem().getType().equals(Material.SIGN)) {
				e.setCancelled(true);
			}
			if (e.getCurrentItem().getType().equals(Material.BED)) {
				e.setCancelled(true);
			}
			// "Mavi Takım" and "Kırmızı Takım" are the names inv gives its clay items, so clicking
			// one chooses that team in the clicker's current arena.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Mavi Takım")) {
				String arenaName = plugin.theBridge.playersArenas.get(e.getWhoClicked().getName());
				plugin.multiGameManager.selectedTeam(((Player) e.getWhoClicked()),TheBridge.TBTeamSolo.BLUE,arenaName);
			}
			// Any click that reaches this line is cancelled, whatever the item.
			e.setCancelled(true);
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.RED + "Kırmızı Takım")) {
				String arenaName = plugin.theBridge.playersArenas.get(e.getWhoClicked().getName());
				plugin.multiGameManager.selectedTeam(((Player) e.getWhoClicked()),TheBridge.TBTeamSolo.RED,arenaName);
				e.setCancelled(true);
			}
			// Nether stars stand for arenas. The arena name is read from lore index 2 with its
			// first two characters removed, which is the width of one ChatColor code: a line
			// "§eArena1" gives "Arena1".
			if (e.getCurrentItem().getType().equals(Material.NETHER_STAR)) {
				if(e.getCurrentItem().getItemMeta().getLore().get(1)!=null){
					String arenaName = e.getCurrentItem().getItemMeta().getLore().get(2).substring(2);
					plugin.multiManager.joinArena(
							arenaName,
							((Player) e.getWhoClicked()));
				}
			}
		} catch (NullPointerException error) {
		}
	}

	/**
	 * Builds a 9-slot team menu titled "Takım seç", with red clay in slot 3 and blue clay in slot
	 * 5. Their display names are exactly the ones the click handler compares. The clay colour
	 * comes from DyeColor.getData, used as the item's damage value.
	 */
	public void inv(Player player) {
		try {
			Inventory inv = Bukkit.createInventory(null, 9, ChatColor.WHITE + "Takım seç");
			ItemStack red = new ItemStack(Material.STAINED_CLAY , 1 , DyeColor.RED.getData());
			ItemMeta rmeta = red.getItemMeta();
			rmeta.setDisplayName(ChatColor.RED + "Kırmızı Takım");
			red.setItemMeta(rmeta);
			inv.setItem(3, red);
			ItemStack blue = new ItemStack(Material.STAINED_CLAY , 1,  DyeColor.BLUE.getData());
			ItemMeta bmeta = blue.getItemMeta();
			bmeta.setDisplayName(ChatColor.BLUE + "Mavi Takım");
			blue.setItemMeta(bmeta);
			inv.setItem(5, blue);
			player.openInventory(inv);
		} catch (NullPointerException e) {}
	}
}
