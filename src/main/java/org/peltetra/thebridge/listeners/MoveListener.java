/*
 * Handles damage, death, respawn, movement and portal events for players listed in
 * TheBridge.playersArenas, keeping shared game state in TheBridge's static maps. A hit from
 * another player records the attacker in lastDamagers. A lethal hit or a drop to or below the
 * arena's min Y sends the victim through multiGameManager.rePlayer, sends a kill or void line to
 * WAITING players of that arena, and raises the per-arena kill and death counters. Entering a
 * portal on any of the nine blocks of the opposing team's portal area calls redScored or
 * blueScored. The move and portal handlers reload the arena YAML on every call, and several
 * handlers swallow NullPointerException, so a missing map entry ends the handler quietly.
 */
package org.peltetra.thebridge.listeners;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.core.Plugin;

public class MoveListener implements Listener {
	/**
	 * Used for the server's online players, the config messages and the arenas file and its loaded
	 * YAML.
	 */
	Plugin plugin;

	public MoveListener(Plugin outplugin) {
		plugin = outplugin;
	}

	@EventHandler
	public void blockdamage(EntityDamageEvent e) {
		// getEventName defaults to the event class's simple name, so this cancels only plain
		// EntityDamageEvent instances; EntityDamageByEntityEvent reports its own name and reaches
		// the damage handler instead.
		if (e.getEventName().equals("EntityDamageEvent")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void death(PlayerDeathEvent e) {
		// A player outside every arena dies as usual. In an arena nothing drops and the vanilla
		// death message is suppressed; the kill line below goes only to WAITING players of the same
		// arena.
		String arenaName = TheBridge.playersArenas.get(e.getEntity().getName());
		if (arenaName == null) {
			return;
		}
		e.getDrops().clear();
		e.setDeathMessage(null);

		for (Player p : plugin.getServer().getOnlinePlayers()) {
			if (TheBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
				String aName = TheBridge.playersArenas.get(p.getName());
				if (arenaName.equals(aName)) {
					// The killer is the victim's lastDamagers entry; their name is shown in blue
					// when playersTeams maps them to BLUE and in red for any other value.
					p.sendMessage(ChatColor.BLUE + e.getEntity().getName() + " "
							+ (TheBridge.playersTeams.get(
							TheBridge.lastDamagers.get(e.getEntity().getName())) == TheBridge.TBTeamSolo.BLUE
									? ChatColor.BLUE + TheBridge.lastDamagers.get(e.getEntity().getName()) : ChatColor.RED + TheBridge.lastDamagers.get(e.getEntity().getName()))
							+ ChatColor.AQUA + " "
							+ plugin.getConfig().getString("settings.message.kill"));
					// Each recipient's scoreboard is rebuilt after the message so it reflects the
					// new death.
					p.setScoreboard(Plugin.scoreboards.inGameScoreboard(arenaName, p));
				}
			}
		}
	}

	@EventHandler
	public void respawn(PlayerRespawnEvent e) {
		// A NullPointerException from any lookup or from rePlayer is swallowed, and the respawn
		// goes ahead unchanged.
		try {
			String arenaName = TheBridge.playersArenas.get(e.getPlayer().getName());
			if (arenaName != null) {
				// Only this handler uses the three-argument rePlayer form; damage and move call
				// the two-argument one.
				Plugin.multiGameManager.rePlayer(e.getPlayer(), arenaName, "on");
			}
		} catch (NullPointerException ex) {
		}
	}
	
	@EventHandler
	public void damage(EntityDamageByEntityEvent e) {
		try {
			// Damage to non-player entities is left untouched.
			if (e.getEntity() instanceof Player) {
				Player player = (Player) e.getEntity();
				String arenaName = TheBridge.playersArenas.get(player.getName());
				if (e.getDamager() instanceof Player) {
					// A hit from a player outside every arena is cancelled and goes no further.
					// HashMap.replace only writes when the victim already has a key in lastDamagers.
					if (TheBridge.playersArenas.get(e.getDamager().getName()) == null) {
						e.setCancelled(true);
						return;
					}else {
						TheBridge.lastDamagers.replace(player.getName(), e.getDamager().getName());
					}
					// arenaName is the victim's arena; if gameWaiting has no entry for it,
					// unboxing throws, the catch swallows it and the hit goes ahead uncancelled.
					if (TheBridge.gameWaiting.get(arenaName) == true) {
						e.setCancelled(true);
						return;
					}

					// getFinalDamage is the amount after armor. A hit that would leave no health,
					// such as 4.0 at 4.0 health, is cancelled and the player goes through rePlayer
					// instead of dying.
					if (e.getFinalDamage() >= player.getHealth()) {
						arenaName = TheBridge.playersArenas.get(player.getName());
						
						e.setCancelled(true);
						Plugin.multiGameManager.rePlayer(player, arenaName);
						for (Player p : plugin.getServer().getOnlinePlayers()) {
							if (TheBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
								String aName = TheBridge.playersArenas.get(p.getName());
								if (arenaName.equals(aName)) {
									p.sendMessage(ChatColor.BLUE + e.getEntity().getName() + " "
											+ (TheBridge.playersTeams.get(
											TheBridge.lastDamagers.get(e.getEntity().getName())) == TheBridge.TBTeamSolo.BLUE
													? ChatColor.BLUE + TheBridge.lastDamagers.get(e.getEntity().getName()) : ChatColor.RED + TheBridge.lastDamagers.get(e.getEntity().getName()))
											+ ChatColor.AQUA + " "
											+ plugin.getConfig().getString("settings.message.kill"));
									p.setScoreboard(Plugin.scoreboards.inGameScoreboard(arenaName, p));
								}
							}
						}
						// The killer and the victim must already have entries in these maps. A
						// missing one throws on unboxing, and the remaining steps, including
						// clearing lastDamagers, are skipped.
						HashMap<String, Integer> statsKill = TheBridge.arenaStatsKill.get(arenaName);
						statsKill.put(TheBridge.lastDamagers.get(player.getName()),
								(statsKill.get(TheBridge.lastDamagers.get(player.getName()))) + 1);
						TheBridge.arenaStatsKill.replace(arenaName, statsKill);

						HashMap<String, Integer> statsDeath = TheBridge.arenaStatsDeath.get(arenaName);
						statsDeath.put(player.getName(), (statsDeath.get(player.getName())) + 1);
						TheBridge.arenaStatsDeath.replace(arenaName, statsDeath);
						// Writing null keeps the key, so a later hit can still replace it at the
						// lastDamagers write above, and the move handler reads the null as "no
						// killer" on the next void fall.
						TheBridge.lastDamagers.replace(player.getName(), null);

					}

				}

			}
		} catch (NullPointerException ex) {
		}
	}

	@EventHandler
	public void death(PlayerMoveEvent e) {
		try {
			// arenaName is null for a player outside every arena.
			String arenaName = TheBridge.playersArenas.get(e.getPlayer().getName());

			// The arena file is read from disk on every move event, so min and spawn values always
			// reflect the file's current contents.
			plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);

			if (TheBridge.gameCaseStatu.get(arenaName) == true) {

			}
			// A missing startingInArena entry throws on unboxing and the catch ends the handler
			// before the checks below.
			if (TheBridge.startingInArena.get(arenaName) == true) {
				// getBlockY floors the coordinate: with min 50, a player at Y 50.9 has block Y 50
				// and is caught, while one at Y 51.0 is not.
				if (e.getPlayer().getLocation().getBlockY() <= plugin.arenasfile
						.getInt("arenas." + arenaName + ".min")) {
					Location redSpawn = (Location) plugin.arenasfile
							.get("arenas." + arenaName + "." + "Red" + ".spawn");
					e.getPlayer().teleport(redSpawn);

				}
			}

			if (TheBridge.playersArenas.get(e.getPlayer().getName()) != null) {
				if (TheBridge.gameStatuArenas.get(arenaName) == true) {
					if (e.getPlayer().getLocation().getBlockY() <= plugin.arenasfile
							.getInt("arenas." + arenaName + ".min")) {
						// With no recorded damager, the fall counts as a void death: only the void
						// message is sent and no stats change.
						if (TheBridge.lastDamagers.get(e.getPlayer().getName()) == null) {

							Plugin.multiGameManager.rePlayer(e.getPlayer(), arenaName);
							for (Player p : plugin.getServer().getOnlinePlayers()) {
								if (TheBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
									String aName = TheBridge.playersArenas.get(p.getName());
									if (arenaName.equals(aName)) {
										p.sendMessage(ChatColor.AQUA + e.getPlayer().getDisplayName()
												+ ChatColor.WHITE + " "
												+ plugin.getConfig().getString("settings.message.void"));
									}
								}
							}
							// Returning here skips the kill and death counters below.
							return;
						}
						// With a recorded damager, the fall is credited to them as a kill, the
						// same way as a lethal hit in the damage handler.
						Plugin.multiGameManager.rePlayer(e.getPlayer(), arenaName);
						for (Player p : plugin.getServer().getOnlinePlayers()) {
							if (TheBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
								String aName = TheBridge.playersArenas.get(p.getName());
								if (arenaName.equals(aName)) {
									p.sendMessage(ChatColor.BLUE + e.getPlayer().getName() + " "
											+ (TheBridge.playersTeams.get(
											TheBridge.lastDamagers.get(e.getPlayer().getName())) == TheBridge.TBTeamSolo.BLUE
													? ChatColor.BLUE + TheBridge.lastDamagers.get(e.getPlayer().getName()) : ChatColor.RED + TheBridge.lastDamagers.get(e.getPlayer().getName()))
											+ ChatColor.AQUA + " "
											+ plugin.getConfig().getString("settings.message.kill"));
									p.setScoreboard(Plugin.scoreboards.inGameScoreboard(arenaName, p));
								}
							}

						}
						// As in the damage handler, the killer and the victim need existing
						// counter entries, or unboxing throws and lastDamagers is not cleared.
						HashMap<String, Integer> statsKill = TheBridge.arenaStatsKill.get(arenaName);
						statsKill.put(TheBridge.lastDamagers.get(e.getPlayer().getName()),
								(statsKill.get(TheBridge.lastDamagers.get(e.getPlayer().getName()))) + 1);
						TheBridge.arenaStatsKill.replace(arenaName, statsKill);

						HashMap<String, Integer> statsDeath = TheBridge.arenaStatsDeath.get(arenaName);
						statsDeath.put(e.getPlayer().getName(), (statsDeath.get(e.getPlayer().getName())) + 1);
						TheBridge.arenaStatsDeath.replace(arenaName, statsDeath);

						// Clearing the damager means a later fall without a new hit counts as a
						// void death.
						TheBridge.lastDamagers.replace(e.getPlayer().getName(), null);

					}
				} else {
					// While the arena's game is not running, a drop below min sends the player to
					// the Red spawn whatever their team.
					if (e.getPlayer().getLocation().getBlockY() <= plugin.arenasfile
							.getInt("arenas." + arenaName + ".min")) {
						Location redSpawn = (Location) plugin.arenasfile
								.get("arenas." + arenaName + "." + "Red" + ".spawn");
						e.getPlayer().teleport(redSpawn);

					}
				}

			}
		} catch (NullPointerException ex) {
		}

	}
	@EventHandler
	public void move(PlayerPortalEvent e) {
		try {
			if (TheBridge.playersArenas.get(e.getPlayer().getName()) != null) {
				// An arena player stays in the arena: the portal takes them to no other world.
				e.setCancelled(true);
				plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
				String arenaName = TheBridge.playersArenas.get(e.getPlayer().getName());
				// A block location has whole coordinates and zero yaw and pitch, as do loc2 to
				// loc9 below, so Location.equals, which compares world, coordinates, yaw and
				// pitch, can match them.
				Location loc = e.getPlayer().getLocation().getBlock().getLocation();
				// The team is looked up by display name, so the playersTeams key must equal what
				// getDisplayName returns.
				TheBridge.TBTeamSolo team = (TheBridge.playersTeams.get(e.getPlayer().getDisplayName()));

				// RED scores by entering the Blue team's portal area.
				if (team == TheBridge.TBTeamSolo.RED) {
					// the portal block and the 3x3 area around it
					Location loc1 = ((Location) plugin.arenasfile
							.get("arenas." + arenaName + "." + "Blue" + ".portal"));
					Location loc2 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ());
					Location loc3 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ());
					Location loc4 = new Location(loc1.getWorld(), loc1.getBlockX(), loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc5 = new Location(loc1.getWorld(), loc1.getBlockX(), loc1.getBlockY(),
							loc1.getBlockZ() - 1);

					Location loc6 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc7 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ() - 1);
					Location loc8 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc9 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ() - 1);

					// Example: with the portal at (10, 64, 20), a player in block (11, 64, 19)
					// matches loc7 and redScored runs; the same x and z at Y 65 match none,
					// because only the portal's own Y is checked.
					if (loc.equals(loc1)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc2)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc3)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc4)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc5)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc6)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc7)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc8)) {
						Plugin.multiGameManager.redScored(arenaName);
					} else if (loc.equals(loc9)) {
						Plugin.multiGameManager.redScored(arenaName);
					}
				} else if (team == TheBridge.TBTeamSolo.BLUE) {
					Location loc1 = ((Location) plugin.arenasfile
							.get("arenas." + arenaName + "." + "Red" + ".portal"));
					Location loc2 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ());
					Location loc3 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ());
					Location loc4 = new Location(loc1.getWorld(), loc1.getBlockX(), loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc5 = new Location(loc1.getWorld(), loc1.getBlockX(), loc1.getBlockY(),
							loc1.getBlockZ() - 1);

					Location loc6 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc7 = new Location(loc1.getWorld(), loc1.getBlockX() + 1, loc1.getBlockY(),
							loc1.getBlockZ() - 1);
					Location loc8 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ() + 1);
					Location loc9 = new Location(loc1.getWorld(), loc1.getBlockX() - 1, loc1.getBlockY(),
							loc1.getBlockZ() - 1);

					if (loc.equals(loc1)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc2)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc3)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc4)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc5)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc6)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc7)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc8)) {
						Plugin.multiGameManager.blueScored(arenaName);
					} else if (loc.equals(loc9)) {
						Plugin.multiGameManager.blueScored(arenaName);
					}
				}

			}
		} catch (NullPointerException ex) {
		}

	}

}
