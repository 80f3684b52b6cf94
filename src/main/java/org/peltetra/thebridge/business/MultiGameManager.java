/*
 * A game moves through these methods in order: ReqPlayerStarting checks the arena file and calls
 * startingGame, whose tasks at 50 to 180 ticks count down and then start cooldown, fill in teams
 * through selectedTeam and cage players with teleportCase2. During play, redScored and blueScored
 * re-cage everyone or, at five points, call endGame; cooldown ticks every 18 ticks and ends a
 * drawn game when time runs out. endGame clears gameStatuArenas, which makes the queued countdown
 * and cage tasks of that arena return early. plugin.arenasfile and plugin.playerDatafile are
 * shared fields that several methods reload from disk just before reading them.
 */
package org.peltetra.thebridge.business;

import com.nametagedit.plugin.NametagEdit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.peltetra.thebridge.Datas.Teams.ITheBridgeTeam;
import org.peltetra.thebridge.Datas.Teams.Items.Blue;
import org.peltetra.thebridge.Datas.Teams.Items.Red;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.core.Plugin;

/**
 * Runs the game for each arena: countdown, team choice, the glass cage at each round start,
 * scoring, the game clock and the end of the game. State lives in the static maps of
 * Plugin.theBridge, keyed by arena name and player name. The exception is playersTeams, which
 * selectedTeam and teleportCase2 key by display name. All delayed work goes through
 * scheduleSyncDelayedTask, so the tasks run one at a time on the server thread.
 */
public class MultiGameManager {

    /**
     * Plugin instance used for the scheduler, the config, the arenas and playerdatas files, and
     * the shared arenasfile and playerDatafile fields that methods here overwrite with fresh
     * loads. The static Plugin.theBridge maps are reached through the class, not through this
     * field.
     */
    Plugin plugin;

    /**
     * Keeps the plugin passed in and sets up nothing else. Many methods unbox or dereference
     * values from the Plugin.theBridge maps, so an arena without entries there makes them throw
     * NullPointerException.
     */
    public MultiGameManager(Plugin outplugin){
        this.plugin=outplugin;
    }

    public boolean isOnlineArena(String arenaName){
        // Unboxes the Boolean stored for the arena, so an arena name with no entry in
        // gameStatuArenas throws NullPointerException instead of returning false. startingGame
        // sets the flag true and endGame sets it false; the countdown and cage tasks read it to
        // decide whether to act.
        return Plugin.theBridge.gameStatuArenas.get(arenaName);
    }

    public void ReqPlayerStarting(String arenaName){
        // Reloads the arena file from disk on each call, so a value written by another method
        // since the last load is seen here.
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
            // getInt gives 0 for a missing key, so an arena without ckeyGame does not start.
            // endGame called with "L" writes 1 here, which also blocks the start until the value
            // is set to 2 again.
            if (plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame") == 2) {
                startingGame(arenaName);
            }
    }

    /**
     * Marks the arena running in the file and in memory at once, then queues five sync tasks at
     * 50, 120, 140, 160 and 180 ticks from this call. The first four show the numbers 5 to 2 in
     * chat and on the starting scoreboard; the last shows 1, starts the clock and puts the players
     * into their cages. Delays count from the call, not from the previous task, so the gaps are
     * 70, 20, 20 and 20 ticks.
     */
    public void startingGame(String arenaName){
        // The catch covers only what runs during this call: the file load, the map updates and the
        // scheduling. The tasks run later, outside it, so an exception inside one of them is not
        // caught here.
        try {
            plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                // status true is saved before any task is queued, so the file shows the game as
                // started during the whole countdown. Map.replace only changes keys already
                // present, so an arena absent from startingInArena or gameStatuArenas gains no
                // entry, and the tasks' isOnlineArena check would then throw.
                plugin.arenasfile.set("arenas." + arenaName + ".status", true);
                Plugin.theBridge.startingInArena.replace(arenaName, true);
                Plugin.theBridge.gameStatuArenas.replace(arenaName, true);
                try {
                    plugin.arenasfile.save(plugin.arenas);
                } catch (IOException error) {
                    // A failed save is printed and the countdown goes ahead; the in-memory flags
                    // are already set by then.
                    error.printStackTrace();
                }

                // Tick 50: the first number. Each countdown task reads the arena state when it
                // runs, not when it was queued.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        // If endGame has set gameStatuArenas false during the countdown, the task
                        // returns without messaging anyone.
                        if(isOnlineArena(arenaName)) {
                        for (Player p : plugin.getServer().getOnlinePlayers()) {
                            isOnlineArena(arenaName);
                            // A player counts as in this game when tbStatu is WAITING and
                            // playersArenas maps the name to this arena; most loops of this class
                            // select players by these two checks. A player with no tbStatu entry
                            // gets null, which is not WAITING, and is skipped.
                            if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                if (arenaName.equals(aName)) {
                                    // The text comes from settings.message.starting in the config,
                                    // read again on every send.
                                    p.sendMessage(ChatColor.GREEN + "[5]" + ChatColor.WHITE + " " + plugin.getConfig().getString("settings.message.starting"));
                                    // startingScoreboard receives the number shown, here 5, so the
                                    // scoreboard matches the chat line.
                                    p.setScoreboard(Plugin.scoreboards.startingScoreboard(5));
                                }
                            }
                        }
                    }else {
                            return;
                        }}
                },50);
                // Tick 120, 70 ticks after the first task: shows 4.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        p.sendMessage(ChatColor.GREEN + "[4]" + ChatColor.WHITE + " " + plugin.getConfig().getString("settings.message.starting"));
                                        p.setScoreboard(Plugin.scoreboards.startingScoreboard(4));
                                    }
                                }
                            }
                        }else {
                            return;
                        }}
                },120);
                // Tick 140: shows 3.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        p.sendMessage(ChatColor.GREEN + "[3]" + ChatColor.WHITE + " " + plugin.getConfig().getString("settings.message.starting"));
                                        p.setScoreboard(Plugin.scoreboards.startingScoreboard(3));
                                    }
                                }
                            }
                        }else {
                            return;
                        }}
                },140);
                // Tick 160: shows 2.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        p.sendMessage(ChatColor.GREEN + "[2]" + ChatColor.WHITE + " " + plugin.getConfig().getString("settings.message.starting"));
                                        p.setScoreboard(Plugin.scoreboards.startingScoreboard(2));
                                    }
                                }
                            }
                        }else {
                            return;
                        }}
                },160);
                // Tick 180: shows 1 and starts play. This is the only countdown task that changes
                // game state; the earlier ones only message.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            // The clock starts once for the arena before the player loop, so it
                            // runs even when no player matches below; cooldown queues itself again
                            // every 18 ticks while gameStatuArenas is true.
                            cooldown(arenaName);
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        p.sendMessage(ChatColor.GREEN + "[1]" + ChatColor.WHITE + " " + plugin.getConfig().getString("settings.message.starting"));
                                        p.setScoreboard(Plugin.scoreboards.startingScoreboard(1));
                                        // playersTeams is keyed by display name. A player with no
                                        // entry is sent to selectedTeam asking for RED, which falls
                                        // over to BLUE when red already has a player.
                                        if(Plugin.theBridge.playersTeams.get(p.getDisplayName()) == null){
                                            selectedTeam(p,TheBridge.TBTeamSolo.RED,arenaName);
                                        }
                                        // Kill and death counts for this player start at 0 in this
                                        // arena's maps, which must already exist for the arena.
                                        // endGame later adds the kill count to the player data
                                        // file and replaces the kill map with an empty one.
                                        HashMap<String,Integer> stat = Plugin.theBridge.arenaStatsKill.get(arenaName);
                                        stat.put(p.getName(),0);
                                        Plugin.theBridge.arenaStatsDeath.get(arenaName).put(p.getName(),0);
                                        // Clears the last damager stored under the player's name
                                        // before play begins.
                                        Plugin.theBridge.lastDamagers.put(p.getName(),null);
                                        Plugin.theBridge.arenaStatsKill.replace(arenaName,stat);
                                        // These flag changes sit inside the loop, so they happen
                                        // only when at least one WAITING player of the arena is
                                        // online at tick 180; each further player writes the same
                                        // values again.
                                        Plugin.theBridge.gameWaiting.replace(arenaName,false);
                                        // teleportCase2 reads the team set just above or chosen
                                        // earlier through playersTeams; it builds the cage now
                                        // and, 144 ticks later, opens it and sends the player to
                                        // the team spawn.
                                        teleportCase2(p,aName);
                                        Plugin.theBridge.gameStatuArenas.replace(arenaName,true);
                                        Plugin.theBridge.startingInArena.replace(arenaName,false);
                                    }
                                }
                            }
                        }else {
                            return;
                        }}
                },180);
            }catch (NullPointerException e){
        }
    }

    /**
     * Puts a player on the requested team when it has fewer than one player, otherwise on the
     * other team without checking that team's count. Example with both counts 0: a RED request
     * sets red to 1; a second RED request finds red at 1 and sets blue to 1; a third RED request
     * sets blue to 2. A team value other than RED or BLUE changes nothing.
     */
    public void selectedTeam(Player player, TheBridge.TBTeamSolo team,String arenaName){
        if(team.equals(TheBridge.TBTeamSolo.RED)){
        // redSizeArenas.get unboxes, so the arena must have a count stored; below 1 means red has
        // no player yet.
        if(Plugin.theBridge.redSizeArenas.get(arenaName) < 1){
            // The nametag prefix, the size counter and playersTeams are updated together.
            // playersTeams is what teleportCase2, equipItems and rePlayer read.
            NametagEdit.getApi().setPrefix(player, ChatColor.RED + "" + ChatColor.BOLD + "K " + ChatColor.RESET + ChatColor.RED);
            Plugin.theBridge.redSizeArenas.replace(arenaName,Plugin.theBridge.redSizeArenas.get(arenaName)+1);
            // plugin.playerData.team is one shared field, so it holds the team of whichever player
            // was assigned last, not one value per player.
            plugin.playerData.team = TheBridge.TBTeamSolo.RED;
            Plugin.theBridge.playersTeams.put(player.getDisplayName(), TheBridge.TBTeamSolo.RED);
        }else{
            NametagEdit.getApi().setPrefix(player, ChatColor.BLUE + "" + ChatColor.BOLD + "M "+ ChatColor.RESET + ChatColor.BLUE);
            Plugin.theBridge.blueSizeArenas.replace(arenaName,Plugin.theBridge.blueSizeArenas.get(arenaName)+1);
            plugin.playerData.team = TheBridge.TBTeamSolo.BLUE;
            Plugin.theBridge.playersTeams.put(player.getDisplayName(), TheBridge.TBTeamSolo.BLUE);
        }
        }else if(team.equals(TheBridge.TBTeamSolo.BLUE)){
            // Mirror of the RED branch: BLUE when blue has no player yet, otherwise RED with the
            // same prefix and counter as a direct RED choice.
            if (Plugin.theBridge.blueSizeArenas.get(arenaName)< 1) {
                NametagEdit.getApi().setPrefix(player, ChatColor.BLUE + "" + ChatColor.BOLD + "M " + ChatColor.RESET + ChatColor.BLUE);
                Plugin.theBridge.blueSizeArenas.replace(arenaName, Plugin.theBridge.blueSizeArenas.get(arenaName) + 1);
                plugin.playerData.team = TheBridge.TBTeamSolo.BLUE;
                Plugin.theBridge.playersTeams.put(player.getDisplayName(), TheBridge.TBTeamSolo.BLUE);
            }else{
                NametagEdit.getApi().setPrefix(player, ChatColor.RED + "" + ChatColor.BOLD + "K " + ChatColor.RESET + ChatColor.RED);
                Plugin.theBridge.redSizeArenas.replace(arenaName,Plugin.theBridge.redSizeArenas.get(arenaName)+1);
                plugin.playerData.team = TheBridge.TBTeamSolo.RED;
                Plugin.theBridge.playersTeams.put(player.getDisplayName(), TheBridge.TBTeamSolo.RED);
            }
        }
    }


    /**
     * Builds a glass cage around the team's case point from the arena file and moves the player
     * into it. After a 144-tick countdown it opens the cage, hands out the kit and teleports the
     * player to the team spawn. The team comes from playersTeams by display name; with no entry,
     * neither branch runs and the player is left as is. The case Location must be stored under
     * arenas.<arena>.Red.case or .Blue.case, or main.getWorld() throws NullPointerException.
     */
    public void teleportCase2(Player player,String arenaName){
        // The file is loaded here and again inside the team branch; the 144-tick task later reads
        // spawns from this shared field as it stands when that task runs.
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
        // The team is read once here; the branches compare with ==, which holds for enum
        // constants.
        TheBridge.TBTeamSolo team = Plugin.theBridge.playersTeams.get(player.getDisplayName());
        if(team == TheBridge.TBTeamSolo.RED) {
            plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
            // Emptying the inventory before caging means the player holds nothing until equipItems
            // runs at tick 144.
            player.getInventory().clear();
            // Glass cage around the team's case point, opened after the countdown
            Location main = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Red" + ".case");
            // down is the block one below the case point and anchors all other blocks. Example
            // with the case at (10, 64, 20): the floor covers y 63 with x 9 to 11 and z 19 to 21,
            // the roof y 66 over the same square, and the walls y 64 to 66 at z 18 and z 22 for x
            // 9 to 11 and at x 8 and x 12 for z 19 to 21. getBlockX and the like drop the
            // Location's fractional part.
            Block down = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX(), main.getBlockY() - 1, main.getBlockZ()));
            Block down1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
            Block down2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));
            // In this RED branch each block's data value is set from DyeColor.RED before its type
            // becomes glass; the BLUE branch sets only the type.
            down.setData(DyeColor.RED.getData());
            down1.setData(DyeColor.RED.getData());
            down2.setData(DyeColor.RED.getData());

            // down3 to down5 form the floor row at x + 1 and down6 to down8 the row at x − 1; with
            // down to down2 in the middle column, the floor is 3 by 3.
            Block down3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() + 1, main.getBlockY() - 1, main.getBlockZ()));
            Block down4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
            Block down5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));

            down3.setData(DyeColor.RED.getData());
            down4.setData(DyeColor.RED.getData());
            down5.setData(DyeColor.RED.getData());

            Block down6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() - 1, main.getBlockY() - 1, main.getBlockZ()));
            Block down7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
            Block down8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));


            down6.setData(DyeColor.RED.getData());
            down7.setData(DyeColor.RED.getData());
            down8.setData(DyeColor.RED.getData());

            // The roof: down is one below the case point, so down.getBlockY() + 3 equals
            // main.getBlockY() + 2, and both forms used here give the same layer, two blocks above
            // where the player stands.
            Block downup = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX(), main.getBlockY() + 2, main.getBlockZ()));
            Block down1up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
            Block down2up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));

            downup.setData(DyeColor.RED.getData());
            down1up.setData(DyeColor.RED.getData());
            down2up.setData(DyeColor.RED.getData());

            Block down3up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() + 1, main.getBlockY() + 2, main.getBlockZ()));
            Block down4up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
            Block down5up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));

            down3up.setData(DyeColor.RED.getData());
            down4up.setData(DyeColor.RED.getData());
            down5up.setData(DyeColor.RED.getData());

            Block down6up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() - 1, main.getBlockY() + 2, main.getBlockZ()));
            Block down7up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
            Block down8up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));

            down6up.setData(DyeColor.RED.getData());
            down7up.setData(DyeColor.RED.getData());
            down8up.setData(DyeColor.RED.getData());

            // Wall blocks on the z − 2 side, three wide in x; zdownup4 to 9 continue this side at
            // heights +2 and +3 above down, then zdownup10 to 18 repeat it at z + 2.
            Block zdownup1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));
            Block zdownup2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));
            Block zdownup3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));
            zdownup1.setData(DyeColor.RED.getData());
            zdownup2.setData(DyeColor.RED.getData());
            zdownup3.setData(DyeColor.RED.getData());

            Block zdownup4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));
            Block zdownup5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));
            Block zdownup6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));
            zdownup4.setData(DyeColor.RED.getData());
            zdownup5.setData(DyeColor.RED.getData());
            zdownup6.setData(DyeColor.RED.getData());

            Block zdownup7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));
            Block zdownup8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));
            Block zdownup9 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));
            zdownup7.setData(DyeColor.RED.getData());
            zdownup8.setData(DyeColor.RED.getData());
            zdownup9.setData(DyeColor.RED.getData());

            Block zdownup10 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));
            Block zdownup11 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));
            Block zdownup12 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));
            zdownup10.setData(DyeColor.RED.getData());
            zdownup11.setData(DyeColor.RED.getData());
            zdownup12.setData(DyeColor.RED.getData());

            Block zdownup13 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));
            Block zdownup14 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));
            Block zdownup15 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));
            zdownup13.setData(DyeColor.RED.getData());
            zdownup14.setData(DyeColor.RED.getData());
            zdownup15.setData(DyeColor.RED.getData());

            Block zdownup16 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));
            Block zdownup17 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));
            Block zdownup18 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));
            zdownup16.setData(DyeColor.RED.getData());
            zdownup17.setData(DyeColor.RED.getData());
            zdownup18.setData(DyeColor.RED.getData());

            // Wall blocks at x + 2, three wide in z from z − 1 to z + 1, on the same three
            // heights; xdownup10 to 18 repeat this at x − 2. With the z walls they close the 3 by
            // 3 interior on four sides.
            Block xdownup1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
            Block xdownup2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 1));
            Block xdownup3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 1));
            xdownup1.setData(DyeColor.RED.getData());
            xdownup2.setData(DyeColor.RED.getData());
            xdownup3.setData(DyeColor.RED.getData());

            Block xdownup4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ()));
            Block xdownup5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 1));
            Block xdownup6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 1));
            xdownup4.setData(DyeColor.RED.getData());
            xdownup5.setData(DyeColor.RED.getData());
            xdownup6.setData(DyeColor.RED.getData());

            Block xdownup7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ()));
            Block xdownup8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));
            Block xdownup9 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() + 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 1));
            xdownup7.setData(DyeColor.RED.getData());
            xdownup8.setData(DyeColor.RED.getData());
            xdownup9.setData(DyeColor.RED.getData());

            Block xdownup10 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
            Block xdownup11 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 1));
            Block xdownup12 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 1));
            xdownup10.setData(DyeColor.RED.getData());
            xdownup11.setData(DyeColor.RED.getData());
            xdownup12.setData(DyeColor.RED.getData());

            Block xdownup13 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ()));
            Block xdownup14 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 1));
            Block xdownup15 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 1));
            xdownup13.setData(DyeColor.RED.getData());
            xdownup14.setData(DyeColor.RED.getData());
            xdownup15.setData(DyeColor.RED.getData());

            Block xdownup16 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ()));
            Block xdownup17 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));
            Block xdownup18 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(),  down.getLocation().getBlockX() - 2 , down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 1));
            xdownup16.setData(DyeColor.RED.getData());
            xdownup17.setData(DyeColor.RED.getData());
            xdownup18.setData(DyeColor.RED.getData());

            // Types change only after all blocks are looked up. The same Block objects are kept
            // for the 144-tick task, which turns them into air, so whatever stood there before the
            // cage is not put back.
            down.setType(Material.GLASS);
            down1.setType(Material.GLASS);
            down2.setType(Material.GLASS);
            down3.setType(Material.GLASS);
            down4.setType(Material.GLASS);
            down5.setType(Material.GLASS);
            down6.setType(Material.GLASS);
            down7.setType(Material.GLASS);
            down8.setType(Material.GLASS);

            downup.setType(Material.GLASS);
            down1up.setType(Material.GLASS);
            down2up.setType(Material.GLASS);
            down3up.setType(Material.GLASS);
            down4up.setType(Material.GLASS);
            down5up.setType(Material.GLASS);
            down6up.setType(Material.GLASS);
            down7up.setType(Material.GLASS);
            down8up.setType(Material.GLASS);

            zdownup1.setType(Material.GLASS);
            zdownup2.setType(Material.GLASS);
            zdownup3.setType(Material.GLASS);
            zdownup4.setType(Material.GLASS);
            zdownup5.setType(Material.GLASS);
            zdownup6.setType(Material.GLASS);
            zdownup7.setType(Material.GLASS);
            zdownup8.setType(Material.GLASS);
            zdownup9.setType(Material.GLASS);
            zdownup10.setType(Material.GLASS);
            zdownup11.setType(Material.GLASS);
            zdownup12.setType(Material.GLASS);
            zdownup13.setType(Material.GLASS);
            zdownup14.setType(Material.GLASS);
            zdownup15.setType(Material.GLASS);
            zdownup16.setType(Material.GLASS);

            xdownup1.setType(Material.GLASS);
            xdownup2.setType(Material.GLASS);
            xdownup3.setType(Material.GLASS);
            xdownup4.setType(Material.GLASS);
            xdownup5.setType(Material.GLASS);
            xdownup6.setType(Material.GLASS);
            xdownup7.setType(Material.GLASS);
            xdownup8.setType(Material.GLASS);
            xdownup10.setType(Material.GLASS);
            xdownup11.setType(Material.GLASS);
            xdownup12.setType(Material.GLASS);
            xdownup13.setType(Material.GLASS);
            xdownup14.setType(Material.GLASS);
            xdownup15.setType(Material.GLASS);
            xdownup16.setType(Material.GLASS);
            xdownup17.setType(Material.GLASS);

            // The player lands on the block coordinates of the case point, one above the floor;
            // whole-number coordinates put the feet at the block's corner rather than its center.
            player.teleport(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
            // gameCaseStatu is set true for the arena here; this class does not set it back.
            Plugin.theBridge.gameCaseStatu.replace(arenaName,true);
            // Cage countdown: titles 4, 3, 2 and 1 at 60, 84, 112 and 144 ticks, and the cage
            // opens at 144. Each task does nothing if the arena has gone offline by then, so when
            // endGame runs first the glass stays in place.
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                public void run() {
                    if(isOnlineArena(arenaName)) {
                    for (Player p : plugin.getServer().getOnlinePlayers()) {
                        if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                            String aName = Plugin.theBridge.playersArenas.get(p.getName());
                            if (arenaName.equals(aName)) {
                                // The subtitle text is settings.title.cageopen from the config.
                                player.sendTitle(ChatColor.GOLD + "4", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));

                            }
                        }
                    }
                }else {
                            return;
                        }}
            },60);
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                public void run() {
                    if(isOnlineArena(arenaName)) {
                    for (Player p : plugin.getServer().getOnlinePlayers()) {
                        if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                            String aName = Plugin.theBridge.playersArenas.get(p.getName());
                            if (arenaName.equals(aName)) {
                                player.sendTitle(ChatColor.GOLD + "3", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                            }
                        }
                    }
                }else {
                            return;
                        }}
            },84);
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                public void run() {
                    if(isOnlineArena(arenaName)) {
                    for (Player p : plugin.getServer().getOnlinePlayers()) {
                        if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                            String aName = Plugin.theBridge.playersArenas.get(p.getName());
                            if (arenaName.equals(aName)) {
                                player.sendTitle(ChatColor.GOLD + "2", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                            }
                        }
                    }
                }else {
                            return;
                        }}
            },112);
            // Tick 144: the last title, then the cage is removed and the player gets the kit and
            // the spawn.
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                public void run() {
                    if(isOnlineArena(arenaName)) {
                        for (Player p : plugin.getServer().getOnlinePlayers()) {
                            if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                if (arenaName.equals(aName)) {
                                    player.sendTitle(ChatColor.GOLD + "1", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                                }
                            }
                        }

                        // Each block that was made glass above is set to air here, the floor
                        // included, and the spawn teleport below follows.
                        down.setType(Material.AIR);
                        down1.setType(Material.AIR);
                        down2.setType(Material.AIR);
                        down3.setType(Material.AIR);
                        down4.setType(Material.AIR);
                        down5.setType(Material.AIR);
                        down6.setType(Material.AIR);
                        down7.setType(Material.AIR);
                        down8.setType(Material.AIR);

                        downup.setType(Material.AIR);
                        down1up.setType(Material.AIR);
                        down2up.setType(Material.AIR);
                        down3up.setType(Material.AIR);
                        down4up.setType(Material.AIR);
                        down5up.setType(Material.AIR);
                        down6up.setType(Material.AIR);
                        down7up.setType(Material.AIR);
                        down8up.setType(Material.AIR);

                        zdownup1.setType(Material.AIR);
                        zdownup2.setType(Material.AIR);
                        zdownup3.setType(Material.AIR);
                        zdownup4.setType(Material.AIR);
                        zdownup5.setType(Material.AIR);
                        zdownup6.setType(Material.AIR);
                        zdownup7.setType(Material.AIR);
                        zdownup8.setType(Material.AIR);
                        zdownup9.setType(Material.AIR);
                        zdownup10.setType(Material.AIR);
                        zdownup11.setType(Material.AIR);
                        zdownup12.setType(Material.AIR);
                        zdownup13.setType(Material.AIR);
                        zdownup14.setType(Material.AIR);
                        zdownup15.setType(Material.AIR);
                        zdownup16.setType(Material.AIR);

                        xdownup1.setType(Material.AIR);
                        xdownup2.setType(Material.AIR);
                        xdownup3.setType(Material.AIR);
                        xdownup4.setType(Material.AIR);
                        xdownup5.setType(Material.AIR);
                        xdownup6.setType(Material.AIR);
                        xdownup7.setType(Material.AIR);
                        xdownup8.setType(Material.AIR);
                        xdownup10.setType(Material.AIR);
                        xdownup11.setType(Material.AIR);
                        xdownup12.setType(Material.AIR);
                        xdownup13.setType(Material.AIR);
                        xdownup14.setType(Material.AIR);
                        xdownup15.setType(Material.AIR);
                        xdownup16.setType(Material.AIR);
                        xdownup17.setType(Material.AIR);

                        // Spawn points come from arenas.<arena>.Red.spawn and .Blue.spawn in
                        // plugin.arenasfile, which another method may have reloaded since this
                        // call; a missing key gives null.
                        Location red = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Red" + ".spawn");
                        Location blue = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Blue" + ".spawn");
                        for (Player p : plugin.getServer().getOnlinePlayers()) {
                            if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                if (arenaName.equals(aName)) {
                                    // equipItems clears and refills the inventory according to
                                    // playersTeams, and the same map then picks the spawn.
                                    equipItems(player);
                                    // The team is read again at tick 144 rather than taken from
                                    // the value read at the start, so a change made in between is
                                    // used; an entry removed by then throws NullPointerException
                                    // on .equals.
                                    if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.BLUE)){
                                        player.teleport(blue);
                                        // 20 health points is the default full health of a player.
                                        player.setHealth(20);
                                    }
                                    if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.RED)){
                                        player.teleport(red);
                                        player.setHealth(20);
                                    }
                                }
                            }
                        }
                    }else {
                            return;
                        }}
            },144);
        }

        // Same steps as the RED branch with the Blue case and spawn keys; the blocks become glass
        // without the dye data call. A team of neither value skips both branches and leaves the
        // player where they are.
        if(team == TheBridge.TBTeamSolo.BLUE) {
            plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
            player.getInventory().clear();
            // arenas.<arena>.Blue.case must hold a Location; with none, main is null and the next
            // line throws.
            Location main = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Blue" + ".case");
            Block down = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX(), main.getBlockY() - 1, main.getBlockZ()));
            Block down1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
            Block down2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));


            Block down3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() + 1, main.getBlockY() - 1, main.getBlockZ()));
            Block down4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
            Block down5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));


                Block down6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() - 1, main.getBlockY() - 1, main.getBlockZ()));
                Block down7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + -1));
                Block down8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY(), down.getLocation().getBlockZ() + 1));




                Block downup = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX(), main.getBlockY() + 2, main.getBlockZ()));
                Block down1up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
                Block down2up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));


                Block down3up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() + 1, main.getBlockY() + 2, main.getBlockZ()));
                Block down4up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
                Block down5up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));


                Block down6up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), main.getBlockX() - 1, main.getBlockY() + 2, main.getBlockZ()));
                Block down7up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + -1));
                Block down8up = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));

                Block zdownup1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));
                Block zdownup2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));
                Block zdownup3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 2));


                Block zdownup4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));
                Block zdownup5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));
                Block zdownup6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 2));


                Block zdownup7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));
                Block zdownup8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));
                Block zdownup9 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 2));


                Block zdownup10 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));
                Block zdownup11 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));
                Block zdownup12 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 2));


                Block zdownup13 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));
                Block zdownup14 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));
                Block zdownup15 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 2));


                Block zdownup16 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));
                Block zdownup17 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));
                Block zdownup18 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 1, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 2));

                Block xdownup1 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
                Block xdownup2 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 1));
                Block xdownup3 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 1));


                Block xdownup4 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ()));
                Block xdownup5 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 1));
                Block xdownup6 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 1));


                Block xdownup7 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ()));
                Block xdownup8 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));
                Block xdownup9 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() + 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 1));


                Block xdownup10 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
                Block xdownup11 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() + 1));
                Block xdownup12 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ() - 1));


                Block xdownup13 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ()));
                Block xdownup14 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() + 1));
                Block xdownup15 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 2, down.getLocation().getBlockZ() - 1));


                Block xdownup16 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ()));
                Block xdownup17 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() + 1));
                Block xdownup18 = plugin.getServer().getWorld(main.getWorld().getName()).getBlockAt(new Location(main.getWorld(), down.getLocation().getBlockX() - 2, down.getLocation().getBlockY() + 3, down.getLocation().getBlockZ() - 1));

                down.setType(Material.GLASS);
                down1.setType(Material.GLASS);
                down2.setType(Material.GLASS);
                down3.setType(Material.GLASS);
                down4.setType(Material.GLASS);
                down5.setType(Material.GLASS);
                down6.setType(Material.GLASS);
                down7.setType(Material.GLASS);
                down8.setType(Material.GLASS);


                downup.setType(Material.GLASS);
                down1up.setType(Material.GLASS);
                down2up.setType(Material.GLASS);
                down3up.setType(Material.GLASS);
                down4up.setType(Material.GLASS);
                down5up.setType(Material.GLASS);
                down6up.setType(Material.GLASS);
                down7up.setType(Material.GLASS);
                down8up.setType(Material.GLASS);
                zdownup1.setType(Material.GLASS);
                zdownup2.setType(Material.GLASS);
                zdownup3.setType(Material.GLASS);
                zdownup4.setType(Material.GLASS);
                zdownup5.setType(Material.GLASS);
                zdownup6.setType(Material.GLASS);
                zdownup7.setType(Material.GLASS);
                zdownup8.setType(Material.GLASS);
                zdownup9.setType(Material.GLASS);
                zdownup10.setType(Material.GLASS);
                zdownup11.setType(Material.GLASS);
                zdownup12.setType(Material.GLASS);
                zdownup13.setType(Material.GLASS);
                zdownup14.setType(Material.GLASS);
                zdownup15.setType(Material.GLASS);
                zdownup16.setType(Material.GLASS);
                xdownup1.setType(Material.GLASS);
                xdownup2.setType(Material.GLASS);
                xdownup3.setType(Material.GLASS);
                xdownup4.setType(Material.GLASS);
                xdownup5.setType(Material.GLASS);
                xdownup6.setType(Material.GLASS);
                xdownup7.setType(Material.GLASS);
                xdownup8.setType(Material.GLASS);
                xdownup10.setType(Material.GLASS);
                xdownup11.setType(Material.GLASS);
                xdownup12.setType(Material.GLASS);
                xdownup13.setType(Material.GLASS);
                xdownup14.setType(Material.GLASS);
                xdownup15.setType(Material.GLASS);
                xdownup16.setType(Material.GLASS);
                xdownup17.setType(Material.GLASS);

                // As in the RED branch, the player is put at the case point inside the glass
                // placed just before.
                player.teleport(new Location(main.getWorld(), down.getLocation().getBlockX(), down.getLocation().getBlockY() + 1, down.getLocation().getBlockZ()));
                Plugin.theBridge.gameCaseStatu.replace(arenaName,true);

                // Same cage countdown as the RED branch: titles at 60, 84 and 112 ticks and the
                // opening at 144.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                        for (Player p : plugin.getServer().getOnlinePlayers()) {
                            if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                if (arenaName.equals(aName)) {
                                    player.sendTitle(ChatColor.GOLD + "4", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                                }
                            }
                        }
                    }else {
                            return;
                        }}
                },60);
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                   public void run() {
                       if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        player.sendTitle(ChatColor.GOLD + "3", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                                    }
                                }
                            }
                        }else {
                           return;
                       }
                    }
            },84);
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        player.sendTitle(ChatColor.GOLD + "2", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                                    }
                                }
                            }
                        }else {
                        return;
                    }}
            },112);

                // Tick 144 for the blue cage: the last title, removal of the same block set, then
                // the kit and spawn.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        if(isOnlineArena(arenaName)) {
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        player.sendTitle(ChatColor.GOLD + "1", ChatColor.WHITE + plugin.getConfig().getString("settings.title.cageopen"));
                                    }
                                }
                            }

                            down.setType(Material.AIR);
                            down1.setType(Material.AIR);
                            down2.setType(Material.AIR);
                            down3.setType(Material.AIR);
                            down4.setType(Material.AIR);
                            down5.setType(Material.AIR);
                            down6.setType(Material.AIR);
                            down7.setType(Material.AIR);
                            down8.setType(Material.AIR);

                            downup.setType(Material.AIR);
                            down1up.setType(Material.AIR);
                            down2up.setType(Material.AIR);
                            down3up.setType(Material.AIR);
                            down4up.setType(Material.AIR);
                            down5up.setType(Material.AIR);
                            down6up.setType(Material.AIR);
                            down7up.setType(Material.AIR);
                            down8up.setType(Material.AIR);

                            zdownup1.setType(Material.AIR);
                            zdownup2.setType(Material.AIR);
                            zdownup3.setType(Material.AIR);
                            zdownup4.setType(Material.AIR);
                            zdownup5.setType(Material.AIR);
                            zdownup6.setType(Material.AIR);
                            zdownup7.setType(Material.AIR);
                            zdownup8.setType(Material.AIR);
                            zdownup9.setType(Material.AIR);
                            zdownup10.setType(Material.AIR);
                            zdownup11.setType(Material.AIR);
                            zdownup12.setType(Material.AIR);
                            zdownup13.setType(Material.AIR);
                            zdownup14.setType(Material.AIR);
                            zdownup15.setType(Material.AIR);
                            zdownup16.setType(Material.AIR);

                            xdownup1.setType(Material.AIR);
                            xdownup2.setType(Material.AIR);
                            xdownup3.setType(Material.AIR);
                            xdownup4.setType(Material.AIR);
                            xdownup5.setType(Material.AIR);
                            xdownup6.setType(Material.AIR);
                            xdownup7.setType(Material.AIR);
                            xdownup8.setType(Material.AIR);
                            xdownup10.setType(Material.AIR);
                            xdownup11.setType(Material.AIR);
                            xdownup12.setType(Material.AIR);
                            xdownup13.setType(Material.AIR);
                            xdownup14.setType(Material.AIR);
                            xdownup15.setType(Material.AIR);
                            xdownup16.setType(Material.AIR);
                            xdownup17.setType(Material.AIR);

                            // Both spawns are read, and the choice below picks one by the
                            // playersTeams value at this moment.
                            Location red = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Red" + ".spawn");
                            Location blue = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Blue" + ".spawn");
                            for (Player p : plugin.getServer().getOnlinePlayers()) {
                                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                                    if (arenaName.equals(aName)) {
                                        equipItems(player);
                                        if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.BLUE)) {
                                            player.teleport(blue);
                                            player.setHealth(20);
                                        }
                                        if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.RED)){
                                            player.teleport(red);
                                            player.setHealth(20);
                                        }
                                    }
                                }
                            }
                        }else {
                            return;
                        }}
                },144);
    }
    }


    /**
     * Clears the inventory, then hands out the team's kit from a new Red or Blue instance. A
     * player with no playersTeams entry under the display name is left with an empty inventory.
     */
    public void equipItems(Player player){
        // Clearing first keeps an earlier kit from stacking with the new one.
        player.getInventory().clear();
        // Kit choice by team: a fresh Red or Blue object on each call, whose getItems list feeds
        // itemscan one item at a time.
        if(Plugin.theBridge.playersTeams.get(player.getDisplayName()) == TheBridge.TBTeamSolo.RED){
            ITheBridgeTeam team = new Red();
            for (ItemStack item:team.getItems()){
                itemscan(player,item);
            }
        }else if(Plugin.theBridge.playersTeams.get(player.getDisplayName()) == TheBridge.TBTeamSolo.BLUE){
            ITheBridgeTeam team = new Blue();
            for (ItemStack item:team.getItems()){
                itemscan(player,item);
            }
        }
    }

    /**
     * Sends one kit item to its place: leather chestplate, leggings and boots go into the armor
     * slots, replacing what is worn; arrows go to hotbar slot 8 unless held back; all else is
     * added to free inventory space.
     */
    public void itemscan(Player player,ItemStack item){
        if(item.getType().equals(Material.LEATHER_CHESTPLATE)){
            player.getEquipment().setChestplate(item);
        }else if(item.getType().equals(Material.LEATHER_LEGGINGS)){
            player.getEquipment().setLeggings(item);
        }else if(item.getType().equals(Material.LEATHER_BOOTS)){
            player.getEquipment().setBoots(item);
        }else if(item.getType().equals(Material.ARROW)){
            // playerArrowRe must have a Boolean for the player's name, since a null unboxes with
            // NullPointerException. While it is true the arrow is not given.
            if(!Plugin.theBridge.playerArrowRe.get(player.getName())) {
                // setItem overwrites slot 8, so repeated calls leave one arrow stack there rather
                // than adding more.
                player.getInventory().setItem(8, item);
            }
        }else{
            // addItem merges with matching stacks and then uses free slots; items that do not fit
            // are returned by the call, and that return value is not used here.
            player.getInventory().addItem(item);
        }
    }

    /**
     * Rebuilds broken arena blocks: each Location recorded in breakingLocations becomes stained
     * clay again with the color stored for it in breakingMapBlocks. Neither the list nor the map
     * is emptied here, so a later call restores the same blocks again.
     */
    public void reArena(String arenaName){
        ArrayList<Location> brokenLocations = Plugin.theBridge.breakingLocations.get(arenaName);
        for(int i = 0;i < brokenLocations.size();i++) {
            Location loc = brokenLocations.get(i);
            // The color map is fetched inside the loop on each pass; a location with no stored
            // color makes color null and the setData call throws.
            HashMap<Location, DyeColor> breakMap=Plugin.theBridge.breakingMapBlocks.get(arenaName);
            DyeColor color = breakMap.get(loc);
            Block block = plugin.getServer().getWorld(loc.getWorld().getName()).getBlockAt(loc);
            // The type is set before the data, so the color value is applied to stained clay.
            block.setType(Material.STAINED_CLAY);
            block.setData(color.getData());
        }
    }

    /**
     * Turns each recorded placed block of the arena into air. The list must exist for the arena,
     * or the loop throws, and it is not emptied here.
     */
    public void clearArena(String arenaName){
        for(Location loc : Plugin.theBridge.placedBlocks.get(arenaName)){
            Block block = plugin.getServer().getWorld(loc.getWorld().getName()).getBlockAt(loc);
            block.setType(Material.AIR);
        }
    }

    /**
     * Clearing runs before restoring, so a location listed both in placedBlocks and in
     * breakingLocations ends as stained clay, not air.
     */
    public void stop(String arenaName){
        clearArena(arenaName);
        reArena(arenaName);
    }

    /**
     * Adds a point to red and, below five points, re-cages the arena's players for a new round;
     * the fifth point ends the game. Example: red at 4 goes to 5, the check fails and endGame
     * names red the winner, with no cage. The arena needs a score entry, since get + 1 unboxes it.
     */
    public void redScored(String arenaName){
        Plugin.theBridge.redScoreArenas.replace(arenaName,Plugin.theBridge.redScoreArenas.get(arenaName)+1);
        if(Plugin.theBridge.redScoreArenas.get(arenaName) <5){
            for(Player p : plugin.getServer().getOnlinePlayers()) {
                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                    if (arenaName.equals(aName)) {
                        p.sendTitle(ChatColor.RED + plugin.getConfig().getString("settings.title.red.goal"), "");
                        // teleportCase2 clears inventories and builds each player's team cage, so
                        // all players restart the round from their case points.
                        teleportCase2(p, arenaName);
                    }
                }
            }
        }else{
            // The winner string must match the one endGame compares; "E" is not "L", so ckeyGame
            // in the file stays as it is.
            endGame(arenaName,"Kırmızı","E");
        }
    }

    /**
     * Blue mirror of redScored: the same five-point limit and round restart, with the blue title
     * key and the blue winner string.
     */
    public void blueScored(String arenaName){
        Plugin.theBridge.blueScoreArenas.replace(arenaName,Plugin.theBridge.blueScoreArenas.get(arenaName)+1);
        if(Plugin.theBridge.blueScoreArenas.get(arenaName) <5){
            for(Player p : plugin.getServer().getOnlinePlayers()) {
                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                    String aName = Plugin.theBridge.playersArenas.get(p.getName());
                    if (arenaName.equals(aName)) {
                        p.sendTitle(ChatColor.BLUE + plugin.getConfig().getString("settings.title.blue.goal"), "");
                        teleportCase2(p, arenaName);
                    }
                }
            }
        }else{
            // Passes the string endGame checks for a blue win; keyEnder "E" again leaves ckeyGame
            // alone.
            endGame(arenaName,"Mavi","E");
        }
    }

    /**
     * Ends one arena's game: restores the map, marks the arena offline and waiting, resets the
     * clock, saves the file, then goes through online players to add kills, count wins and send
     * this arena's players back. Only keyEnder "L" writes ckeyGame 1, which keeps
     * ReqPlayerStarting from starting the arena until it is 2 again. WinnerTeam is matched against
     * the red and blue strings; any other value, such as the one cooldown passes when time runs
     * out, adds no wins.
     */
    public void endGame(String arenaName,String WinnerTeam,String keyEnder){
        // The same clear-then-restore order as stop.
        clearArena(arenaName);
        reArena(arenaName);
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
        // gameStatuArenas false makes queued countdown and cage tasks for this arena return early
        // and lets cooldown stop at its next rescheduling.
        Plugin.theBridge.gameStatuArenas.replace(arenaName,false);
        Plugin.theBridge.gameWaiting.replace(arenaName,true);
        // The clock goes back to second 60 and the configured game.time minutes, the values
        // cooldown counts down from in the next game.
        Plugin.theBridge.arenatimerSecond.replace(arenaName, 60);
        Plugin.theBridge.arenatimerMinute.replace(arenaName,plugin.getConfig().getInt("game.time"));
        if(keyEnder.equals("L")) {
            plugin.arenasfile.set("arenas." + arenaName + ".ckeyGame", 1);
        }
        // status false is written whatever keyEnder is, then saved once; a failed save is printed
        // and the rest still runs.
        plugin.arenasfile.set("arenas." + arenaName + ".status", false);
        try {
            plugin.arenasfile.save(plugin.arenas);
        }catch (IOException error){
            error.printStackTrace();
        }
        // The loop covers all online players, but only WAITING ones are touched, and the lobby
        // return is limited further to this arena's players.
        for(Player p : plugin.getServer().getOnlinePlayers()) {
            String aName = Plugin.theBridge.playersArenas.get(p.getName());
                if (Plugin.theBridge.tbStatu.get(p.getName()) == TheBridge.PlayerStatu.WAITING) {
                    HashMap<String,Integer> statkill = Plugin.theBridge.arenaStatsKill.get(arenaName);
                    // A player of another arena is not in this game's kill map and gets none.
                    int kill = statkill.getOrDefault(p.getName(), 0);
                    // The player data file is reloaded for each player so each kill sum starts
                    // from what is on disk. Example: 7 stored kills and 3 in this game give 10.
                    plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);
                    plugin.playerDatafile.set(p.getName() + ".kill", plugin.playerDatafile.getInt(p.getName() + ".kill")+ kill);

                    // Sizes, scores and the kill map are reset 21 ticks later rather than now, so
                    // the final scores and kills stay in the maps during this loop and until then.
                    // The task is queued once for each WAITING player; repeats write the same
                    // zeros.
                    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                        public void run() {
                            Plugin.theBridge.blueSizeArenas.replace(arenaName,0);
                            Plugin.theBridge.redSizeArenas.replace(arenaName,0);
                            Plugin.theBridge.blueScoreArenas.replace(arenaName,0);
                            Plugin.theBridge.redScoreArenas.replace(arenaName,0);
                            Plugin.theBridge.arenaStatsKill.replace(arenaName,new HashMap<String, Integer>());
                        }},21);


                    // The kill total is saved before the win check, which reloads the file, so the
                    // kill increase is kept.
                    try {
                        plugin.playerDatafile.save(plugin.playerdatas);
                    } catch (IOException error) {
                        error.printStackTrace();
                    }
                    // Only players of this arena get the end title, the win count and the return
                    // to the lobby.
                    if (arenaName.equals(aName)) {
                        p.sendTitle(ChatColor.RED + plugin.getConfig().getString("settings.title.endgame"), "");
                        Location lobby = (Location) plugin.getConfig().get("settings.lobby");
                        // A red win: only players whose playersTeams entry is RED get the message
                        // and a win added.
                        if(WinnerTeam.equals("Kırmızı")){
                            if(Plugin.theBridge.playersTeams.get(p.getDisplayName()) == TheBridge.TBTeamSolo.RED){
                                    p.sendMessage(ChatColor.RED + plugin.getConfig().getString("settings.message.wingame"));
                                    // Reloading here picks up the kill sum just saved, then the
                                    // win is added and saved again. Example: 2 stored wins become
                                    // 3.
                                    plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);
                                    plugin.playerDatafile.set(p.getName() + ".win",plugin.playerDatafile.getInt(p.getName() + ".win") + 1);
                                    try {
                                        plugin.playerDatafile.save(plugin.playerdatas);
                                    }catch (IOException error){
                                        error.printStackTrace();
                                    }
                            }
                        }else if(WinnerTeam.equals("Mavi")){
                            // Same win handling for players whose playersTeams entry is BLUE.
                            if(Plugin.theBridge.playersTeams.get(p.getDisplayName()) == TheBridge.TBTeamSolo.BLUE){
                                p.sendMessage(ChatColor.BLUE + plugin.getConfig().getString("settings.message.wingame"));
                                plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);
                                plugin.playerDatafile.set(p.getName() + ".win",plugin.playerDatafile.getInt(p.getName() + ".win") + 1);
                                try {
                                    plugin.playerDatafile.save(plugin.playerdatas);
                                }catch (IOException error){
                                    error.printStackTrace();
                                }
                            }
                        }
                        // leaveArena goes through plugin.multiManager, and the lobby scoreboard is
                        // set after it returns.
                        plugin.multiManager.leaveArena(arenaName, p.getName());
                        p.setScoreboard(plugin.scoreboards.lobbyScoreboard(p));
                    }
            }
        }
    }

    /**
     * Respawns a player who is in an arena: clears and refills the kit, sets health to 20 and
     * teleports to the team spawn. When key is non-null, the heal and teleport are repeated 18
     * ticks later; the key's value is not otherwise used. The player must have a playersTeams entry
     * under the display name, because .equals on a null team throws NullPointerException.
     */
    public void rePlayer(Player player,String arenaName,String key){
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
        // Does nothing for a player mapped to no arena; the arena passed in picks the spawns, not
        // the one stored in playersArenas.
        if(Plugin.theBridge.playersArenas.get(player.getName()) != null) {
            player.getInventory().clear();
            equipItems(player);
            player.setHealth(20);
            // Spawns are read from the file loaded above; the delayed task keeps these two
            // Location objects rather than reloading them.
            Location red = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Red" + ".spawn");
            Location blue = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Blue" + ".spawn");

            if (Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.RED)) {
                player.teleport(red);
            }
            if (Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.BLUE)) {
                player.teleport(blue);
            }
            if(key != null) {
                // The delayed task reads playersTeams again when it runs, so a team change in the
                // meantime sends the player to the new team's spawn.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
                    public void run() {
                        // Health is set to 20 again after 18 ticks, so damage taken just after the
                        // first respawn is undone.
                        player.setHealth(20);
                        if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.RED)){
                            player.teleport(red);
                        }
                        if(Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.BLUE)){
                            player.teleport(blue);
                        }
                    }
                },18);
            }
        }
    }
    /**
     * Same respawn as the three-argument form, without the delayed repeat. The same playersTeams
     * entry is required.
     */
    public void rePlayer(Player player,String arenaName){
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
        // Same guard as the three-argument form: with no arena entry for the player, nothing
        // changes.
        if(Plugin.theBridge.playersArenas.get(player.getName()) != null) {
            player.getInventory().clear();
            // Health is set before the kit here and after it in the three-argument form;
            // equipItems does not touch health, so the order has no effect.
            player.setHealth(20);
            equipItems(player);
            Location red = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Red" + ".spawn");
            Location blue = (Location) plugin.arenasfile.get("arenas." + arenaName + "." + "Blue" + ".spawn");

            if (Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.RED)) {
                player.teleport(red);
            }
            if (Plugin.theBridge.playersTeams.get(player.getDisplayName()).equals(TheBridge.TBTeamSolo.BLUE)) {
                player.teleport(blue);
            }
        }
    }
    /**
     * Game clock for one arena: each run, 18 ticks after the previous, takes one from the second
     * count, carries into the minute when seconds drop below 0, refreshes the in-game scoreboard
     * for the arena's players and queues the next run. The chain stops when a call finds
     * gameStatuArenas false, and it goes through the static Plugin.multiGameManager rather than
     * this instance.
     */
    public void cooldown(String arena){
        // The flag is checked only when a run is queued, so a run already queued still executes
        // once after endGame; its own cooldown call then stops the chain.
        if(Plugin.multiGameManager.isOnlineArena(arena) == true) {
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                public void run() {
                    // minute keeps the value from before the carry, which the end check below
                    // compares.
                    int minute = Plugin.theBridge.arenatimerMinute.get(arena);
                    int second = Plugin.theBridge.arenatimerSecond.get(arena);
                    Plugin.theBridge.arenatimerSecond.replace(arena, second - 1);
                    // Carry example: minute 3, second 0 becomes second −1, so minute is stored as
                    // 2 and second set back to 60. Starting from second 60, a minute takes 61
                    // runs, 60 down to 0 and then −1, which is 61 × 18 = 1098 ticks.
                    if (Plugin.theBridge.arenatimerSecond.get(arena) < 0) {
                        Plugin.theBridge.arenatimerMinute.replace(arena, minute - 1);
                        // The game ends on the carry taken with minute 0. With game.time 5 and
                        // second 60 that is run (5 + 1) × 61 = 366, or 6588 ticks after the clock
                        // starts. endGame resets the clock, and the lines after it still run
                        // inside this task.
                        if (minute == 0) {
                            Plugin.multiGameManager.endGame(arena, "Berabere", "");
                        }
                        // After an end this writes 60 again, the same value endGame set.
                        Plugin.theBridge.arenatimerSecond.replace(arena, 60);
                    }

                    for (Player player : plugin.getServer().getOnlinePlayers()) {
                        String aName = Plugin.theBridge.playersArenas.get(player.getName());
                        if (Plugin.theBridge.tbStatu.get(player.getName()) == TheBridge.PlayerStatu.WAITING) {
                            if (arena.equals(aName) == true) {
                                // inGameScoreboard is rebuilt for each arena player on every run,
                                // so it shows the time and scores as they stand now.
                                player.setScoreboard(plugin.scoreboards.inGameScoreboard(arena, player));
                                // Once endGame has run in this task the arena is offline, so the
                                // lobby scoreboard replaces the in-game one set just above.
                                if (Plugin.multiGameManager.isOnlineArena(arena) == false) {
                                    player.setScoreboard(plugin.scoreboards.lobbyScoreboard(player));
                                }
                            }
                        }
                    }
                    // Queues the next run; the repeat goes through the scheduler, so no call stack
                    // builds up between runs.
                    cooldown(arena);
                }
            }, 18);
        }
    }
}
