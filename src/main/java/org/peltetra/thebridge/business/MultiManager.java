/*
 * Keeps bridge-game arenas and their players in step across the arenas YAML file, the main config
 * and the static maps on TheBridge. Each method reloads the file into plugin.arenasfile before
 * editing and saves it afterwards, so edits to that shared copy that were never saved are thrown
 * away. createArena fills every per-arena map and removeArena clears them. The setters store team
 * locations and min/max values. joinArena raises the ckeyGame player count and then calls
 * multiGameManager.ReqPlayerStarting, while leaveArena lowers that count, or ends a running game.
 */
package org.peltetra.thebridge.business;

import com.nametagedit.plugin.NametagEdit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.peltetra.thebridge.Datas.Teams.Items.LobbyItems;
import org.peltetra.thebridge.Datas.Teams.Items.WaitingItems;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.core.Plugin;

public class MultiManager {
	//Basic Manager ( Create Remove join leave..)
	Plugin plugin;
	
	public MultiManager(Plugin outplugin) {
		plugin = outplugin;
	}
	
	/**
	 * Any non-string creator entry counts as a free name. A new arena starts with scores and team
	 * sizes at 0, minutes taken from game.time, seconds at 60, not running, and waiting set to
	 * true.
	 */
	public void createArena(String name, Player creator) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		if(!plugin.arenasfile.isString("arenas." + name + ".creator")) {
			plugin.arenasfile.set("arenas." + name + ".creator", creator.getName());
			plugin.arenasfile.set("arenas." + name + ".status",false);
			plugin.arenasfile.set("arenas." + name + ".ckeyGame", 0);
			TheBridge.redScoreArenas.put(name,0);
			TheBridge.blueScoreArenas.put(name,0);
			TheBridge.redSizeArenas.put(name,0);
			TheBridge.blueSizeArenas.put(name,0);
			TheBridge.arenatimerMinute.put(name,plugin.getConfig().getInt("game.time"));
			TheBridge.arenatimerSecond.put(name,60);
			TheBridge.gameStatuArenas.put(name,false);
			TheBridge.gameCaseStatu.put(name,false);
			TheBridge.gameWaiting.put(name,true);
			TheBridge.startingInArena.put(name,false);
			TheBridge.placedBlocks.put(name, new ArrayList<>());
			TheBridge.breakingLocations.put(name,new ArrayList<>());
			TheBridge.breakingMapBlocks.put(name, new HashMap<>());
			TheBridge.arenaStatsKill.put(name, new HashMap<>());
			TheBridge.arenaStatsDeath.put(name, new HashMap<>());
			creator.sendMessage(ChatColor.GREEN + "Arena Oluştu!");
			creator.sendTitle(ChatColor.GREEN + "ARENA OLUŞTURULDU!", ChatColor.WHITE + "Arena: " + name);
			
			// The config's arenas key must already hold a list, because the name is appended to it
			// here.
			ArrayList<String> listArenas = (ArrayList<String>) plugin.getConfig().get("arenas");
			listArenas.add(name);
			plugin.getConfig().set("arenas", listArenas);
			plugin.saveConfig();
			
			
			// An IOException is only printed, so the maps and the config list hold the arena even
			// if the file was not written.
			try {
				plugin.arenasfile.save(plugin.arenas);
			} catch (IOException error) {
				error.printStackTrace();
			}
			
		} else {
			creator.sendMessage(ChatColor.RED + "Arena zaten oluşmuş!");
		}
	}
	
	public void removeArena(String name, Player creator) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		if(plugin.arenasfile.isString("arenas." + name + ".creator")) {
			plugin.arenasfile.set("arenas." + name + ".creator", null);
			// Clearing the arena's own section drops its whole subtree, including the spawn,
			// portal and case locations written by the setters below.
			plugin.arenasfile.set("arenas." + name, null);
			plugin.arenasfile.set("arenas." + name + ".status", null);
			plugin.arenasfile.set("arenas." + name + ".ckeyGame", null);
			TheBridge.redScoreArenas.remove(name);
			TheBridge.blueScoreArenas.remove(name);
			TheBridge.redSizeArenas.remove(name);
			TheBridge.blueSizeArenas.remove(name);
			TheBridge.gameStatuArenas.remove(name);
			TheBridge.gameCaseStatu.remove(name);
			TheBridge.gameWaiting.remove(name);
			TheBridge.startingInArena.remove(name);
			TheBridge.arenatimerMinute.remove(name);
			TheBridge.arenatimerSecond.remove(name);
			TheBridge.placedBlocks.remove(name);
			TheBridge.breakingLocations.remove(name);
			TheBridge.breakingMapBlocks.remove(name);
			TheBridge.arenaStatsKill.remove(name);
			TheBridge.arenaStatsDeath.remove(name);
			creator.sendMessage(ChatColor.RED+ "Arena Silindi!!");
			creator.sendTitle(ChatColor.RED + "ARENA SİLİNDİ!", ChatColor.WHITE + "Arena: " + name);
			
			
			// ArrayList.remove(Object) drops only the first entry equal to the name.
			ArrayList<String> listArenas = (ArrayList<String>) plugin.getConfig().get("arenas");
			listArenas.remove(name);
			plugin.getConfig().set("arenas", listArenas);
			plugin.saveConfig();
			
			try {
				plugin.arenasfile.save(plugin.arenas);
			} catch (IOException error) {
				error.printStackTrace();
			}
		}else {creator.sendMessage(ChatColor.RED + "Arena yok!");}
	}
	
	/**
	 * The arena need not exist, because the path is created as given. joinArena reads the team
	 * named "Red", so the team name must match that case exactly.
	 */
	public void setSpawnTeam(String arenaName, String teamName, Location location) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		plugin.arenasfile.set("arenas." + arenaName + "." + teamName +".spawn", location);
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * The location is stored at arenas.<arena>.<team>.portal, with the same path rules as the
	 * spawn setter.
	 */
	public void setPortalTeam(String arenaName, String teamName, Location location) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		plugin.arenasfile.set("arenas." + arenaName + "." + teamName+ ".portal", location);
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * The location is stored at arenas.<arena>.<team>.case, with the same path rules as the spawn
	 * setter.
	 */
	public void setCaseTeam(String arenaName, String teamName, Location location) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		plugin.arenasfile.set("arenas." + arenaName + "." + teamName+ ".case", location);
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * The value is stored per arena at arenas.<arena>.min, not under a team.
	 */
	public void setMinTeam(String arenaName, Integer y) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		plugin.arenasfile.set("arenas." + arenaName + ".min", y);
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * The value is stored per arena at arenas.<arena>.max, not under a team.
	 */
	public void setMaxTeam(String arenaName, Integer y) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		plugin.arenasfile.set("arenas." + arenaName + ".max", y);
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}
	
	public void leaveArena(String arenaName, String player) {
		// A player who is offline is only taken out of the arena. Any other null on the way, such
		// as an arena with no status entry, ends the method silently and skips every later step,
		// including the status reset.
		try {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		Player OnPlayer = plugin.getServer().getPlayer(player);
		// If settings.lobby is unset, the player is reset where they stand.
		Location lobby = ((Location) plugin.getConfig().get("settings.lobby"));
		
		if(OnPlayer != null) {
		if(lobby != null) {
			OnPlayer.teleport(lobby);
		}
		// The player is reset in three ways: the inventory and all four armour slots are emptied,
		// every active potion effect is removed, and health is set to 20.
		OnPlayer.getInventory().clear();
		OnPlayer.getEquipment().setChestplate(null);
		OnPlayer.getEquipment().setHelmet(null);
		OnPlayer.getEquipment().setLeggings(null);
		OnPlayer.getEquipment().setBoots(null);
		TheBridge.playersTeams.remove(player);
		for(PotionEffect effect : OnPlayer.getActivePotionEffects()) {
			OnPlayer.removePotionEffect(effect.getType());
		}
		OnPlayer.setHealth(20);
		
		NametagEdit.getApi().setPrefix(OnPlayer, ChatColor.GRAY + "");
		// Only the compass (slot 0) and the sign (slot 8) from the lobby items are handed out, and
		// any other lobby item is ignored.
		for(ItemStack item : new LobbyItems().getItems()) {
			if(item.getType().equals(Material.COMPASS)) {
				OnPlayer.getPlayer().getInventory().setItem(0, item);
			} else if (item.getType().equals(Material.SIGN)) {
				OnPlayer.getInventory().setItem(8, item);
			}
		}
		
		OnPlayer.setScoreboard(plugin.scoreboards.lobbyScoreboard(OnPlayer));
		
		
		// The team is removed again by display name, because teams are read by display name in the
		// loop below.
		TheBridge.playersTeams.remove(OnPlayer.getDisplayName());
		}
		// The arena link is dropped whether or not the player is online.
		TheBridge.playersArenas.remove(player);
		
		// For a running game, each online WAITING player still in the arena gets the message and
		// triggers endGame with a team name from that player's own team. RED passes "Kırmızı" and
		// anything else passes "Mavi". A player with no team entry throws at team.equals, which
		// skips the save and the status reset.
		if(TheBridge.gameStatuArenas.get(arenaName)){
			for(Player p : plugin.getServer().getOnlinePlayers()) {
				if(TheBridge.tbStatu.get(p.getName())==TheBridge.PlayerStatu.WAITING) {
					String aName = TheBridge.playersArenas.get(p.getName());
					if(arenaName.equals(aName)) {
						// The count shown here is the stored ckeyGame, which this branch never
						// lowers.
						p.sendMessage(ChatColor.WHITE + player + ChatColor.LIGHT_PURPLE + " " + plugin.getConfig().getString("settings.message.leave") + " " + ChatColor.GREEN + "(" +  plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame") +"/2)");
						
						
						TheBridge.TBTeamSolo team = TheBridge.playersTeams.get(p.getDisplayName());
						
						if(team.equals(TheBridge.TBTeamSolo.RED)) {
							
							plugin.multiGameManager.endGame(arenaName, "Kırmızı", "L");
							
						}
						
						else {
							
							plugin.multiGameManager.endGame(arenaName, "Mavi", "L");
						}
					}
				}	
			}
		}else {
			// Only outside a running game is the count lowered, for example from 2 to 1.
			plugin.arenasfile.set("arenas." + arenaName + ".ckeyGame", plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame") -1);
		}
			
		
		try {
			plugin.arenasfile.save(plugin.arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
		// replace changes the status only when it is currently WAITING, so a player with any other
		// status keeps it.
		TheBridge.tbStatu.replace(player, TheBridge.PlayerStatu.WAITING, TheBridge.PlayerStatu.FREE);
		
		
		}catch(NullPointerException e){}
	}
	
	public void joinArena(String arenaName, Player player) {
		plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
		
		// Joining is allowed only while the game is not running. An arena name with no status
		// entry unboxes null here and throws, because nothing in this method catches it.
		if(!TheBridge.gameStatuArenas.get(arenaName)) {
			// Every joiner is sent to the Red team's spawn.
			Location redSpawn = (Location)plugin.arenasfile.get("arenas."+ arenaName + "." + "Red" + ".spawn");
			player.teleport(redSpawn);					
			player.getInventory().clear();
			
			TheBridge.playersArenas.put(player.getName(),arenaName);
			
			// Only the compass (slot 0) and the bed (slot 8) from the waiting items are placed.
			for(ItemStack item : new WaitingItems().getItems()) {
				if(item.getType().equals(Material.COMPASS)) {
					player.getInventory().setItem(0,item);
				} else if (item.getType().equals(Material.BED)) {
					player.getInventory().setItem(8, item);
				}
			}
			// The count rises before the status is set and the broadcast runs. A first joiner into
			// an empty arena therefore goes from 0 to 1, receives the join message themselves and
			// sees "(1/2)".
			plugin.arenasfile.set("arenas." + arenaName + ".ckeyGame", plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame")+ 1);
			TheBridge.tbStatu.put(player.getName(), TheBridge.PlayerStatu.WAITING);
			player.setScoreboard(plugin.scoreboards.waitingScoreboard(arenaName));
			
			for(Player p : plugin.getServer().getOnlinePlayers()) {
				
				if(TheBridge.tbStatu.get(p.getName())==TheBridge.PlayerStatu.WAITING) {
					String aName = TheBridge.playersArenas.get(p.getName());
					if(arenaName.equals(aName)) {
						p.sendMessage(ChatColor.WHITE + player.getName() + ChatColor.LIGHT_PURPLE + " " + plugin.getConfig().getString("settings.message.join") + ChatColor.GREEN + "(" +  plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame") +"/2)");
					}
				}	
			}
			
			
			// The file is saved before ReqPlayerStarting runs, so the new count is already on disk
			// when that call is made.
			try {
				plugin.arenasfile.save(plugin.arenas);
			} catch (IOException error) {
				error.printStackTrace();
			}
			
			
			
			plugin.multiGameManager.ReqPlayerStarting(arenaName);
			
		}
		
	}
}
