/*
 * Handles the arena setup command for in-game players: the first argument picks an action, the
 * second names the arena and, for spawn, portal and cage, a third picks the Red or Blue team.
 * Creation and removal go straight to Plugin.multiManager. Every setter first reloads the arenas
 * YAML into the shared plugin.arenasfile field and calls multiManager only when that arena's entry
 * has a string creator value. Positions come from the player's current block, so their coordinates
 * are whole numbers.
 */
package org.peltetra.thebridge.commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.peltetra.thebridge.core.Plugin;

public class CGame implements CommandExecutor {

    /**
     * Plugin instance whose arenas file handle, arenas YAML and config are read here; multiManager
     * is reached statically instead.
     */
    Plugin plugin;
    public CGame(Plugin outPlugin)
    {
        this.plugin = outPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Every action needs a position or a chat reply to a player, so console senders only get a
        // refusal message.
        if(sender instanceof Player)
        {
            Player player = (Player) sender;

            // With no arguments the else branch prints the usage list; an unknown first argument
            // matches no branch and sends nothing.
            if(args.length > 0)
            {
                if(args[0].equals("olustur"))
                {
                    if(args.length > 1)
                    {
                        // This branch only checks that a name was given; everything about creating
                        // the arena happens in createArena, which also gets the player.
                        Plugin.multiManager.createArena(args[1],player);
                    }
                    else
                    {
                        player.sendMessage("Arena İsmi Belirtmediniz!");
                    }

                }
                else if(args[0].equals("setmin"))
                {
                    if(args.length > 1)
                    {
                        // Reloading from disk right before the lookup means an arena created or
                        // removed by multiManager since the last load is seen, and the shared
                        // arenasfile field is replaced for other readers too.
                        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                        String arenaName = args[1];

                        // An arena counts as existing only when "arenas.<name>.creator" holds a
                        // string, e.g. "arenas.map1.creator"; the setspawn, setportal and setcage
                        // branches use the same test.
                        if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
                        {
                            player.sendMessage("Belirlendi!");

                            // Only the Y of the block the player stands in is stored, e.g.
                            // standing at y=64.7 passes 64; X, Z and facing are ignored.
                            Plugin.multiManager.setMinTeam(arenaName,player.getLocation().getBlock().getLocation().getBlockY());
                        }
                        else
                        {
                            player.sendMessage("Bu isimde bir arena yok!");
                        }

                    }

                }
                else if(args[0].equals("setmax"))
                {
                    if(args.length > 1)
                    {
                        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                        String arenaName = args[1];

                        if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
                        {
                            player.sendMessage("Belirlendi!");

                            // Same derivation as setmin, so the stored maximum is the player's
                            // block Y at the moment of the command.
                            Plugin.multiManager.setMaxTeam(arenaName,player.getLocation().getBlock().getLocation().getBlockY());
                        }
                        else
                        {
                            player.sendMessage("Bu isimde bir arena yok!");
                        }

                    }

                }
                else if(args[0].equals("setspawn"))
                {
                    if(args.length > 1)
                    {
                        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                        String arenaName = args[1];

                        if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
                        {
                            if(args.length > 2)
                            {
                                // The team name must match exactly, so "red" or "RED" falls
                                // through to the usage message rather than being accepted.
                                if(args[2].equals("Red"))
                                {
                                    Location pl = player.getLocation().getBlock().getLocation();
                                    // The block coordinates are combined with the player's live
                                    // yaw and pitch, so the spawn keeps the player's facing, e.g.
                                    // standing at (10.6, 65.0, -3.2) with yaw 90 gives (10, 65,
                                    // -4) with yaw 90, since block coordinates round down.
                                    Location loc = new Location(player.getWorld(),pl.getBlockX(),pl.getBlockY(),pl.getBlockZ(),player.getLocation().getYaw(),player.getLocation().getPitch());
                                    // args[2] is passed unchanged, so the team key handed to
                                    // setSpawnTeam is exactly "Red" or "Blue".
                                    Plugin.multiManager.setSpawnTeam(arenaName,args[2],loc);

                                    player.sendMessage("RED Spawn belirlendi!");
                                }
                                else if(args[2].equals("Blue"))
                                {
                                    Location pl = player.getLocation().getBlock().getLocation();
                                    Location loc = new Location(player.getWorld(),pl.getBlockX(),pl.getBlockY(),pl.getBlockZ(),player.getLocation().getYaw(),player.getLocation().getPitch());
                                    Plugin.multiManager.setSpawnTeam(arenaName,args[2],loc);
                                    player.sendMessage("BLUE Spawn belirlendi!");
                                }
                                else
                                {
                                    player.sendMessage(ChatColor.GREEN +  "/bridge setspawn " + arenaName + " Red/Blue Arasından seçim yapınız!");
                                }
                            }
                            else
                            {
                                // Both a wrong team word and a missing one produce the same hint
                                // line, built with the arena name the player typed.
                                player.sendMessage(ChatColor.GREEN +  "/bridge setspawn " + arenaName + " Red/Blue Arasından seçim yapınız!");
                            }
                        }
                        else
                        {
                            player.sendMessage(arenaName + " Arenası bulunamıyor!");
                        }
                    }
                    else
                    {
                        player.sendMessage("Arena girmediniz!");
                    }

                }
                else if(args[0].equals("setportal"))
                {
                    if(args.length > 1)
                    {
                        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                        String arenaName = args[1];

                        if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
                        {
                            if(args.length > 2)
                            {
                                if(args[2].equals("Red"))
                                {

                                    // Unlike spawn and cage, the portal gets the block's own
                                    // location, so no player yaw or pitch is carried over.
                                    Plugin.multiManager.setPortalTeam(arenaName,args[2],player.getLocation().getBlock().getLocation());
                                    player.sendMessage("RED Portal belirlendi!");
                                }
                                else if(args[2].equals("Blue"))
                                {

                                    Plugin.multiManager.setPortalTeam(arenaName,args[2],player.getLocation().getBlock().getLocation());
                                    player.sendMessage("BLUE Portal belirlendi!");
                                }
                                else
                                {
                                    player.sendMessage(ChatColor.GREEN +  "/bridge setportal " + arenaName + " Red/Blue Arasından seçim yapınız!");
                                }
                            }
                            else
                            {
                                player.sendMessage(ChatColor.GREEN +  "/bridge setportal " + arenaName + " Red/Blue Arasından seçim yapınız!");
                            }
                        }
                        else
                        {
                            player.sendMessage("Takım girmediniz!");
                        }
                    }
                    else
                    {
                        player.sendMessage("Arena girmediniz!");
                    }

                }
                else if(args[0].equals("setcage"))
                {
                    if(args.length > 1)
                    {
                        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
                        String arenaName = args[1];

                        if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
                        {
                            if(args.length > 2)
                            {
                                if(args[2].equals("Red"))
                                {
                                    Location pl = player.getLocation().getBlock().getLocation();
                                    Location loc = new Location(player.getWorld(),pl.getBlockX(),pl.getBlockY(),pl.getBlockZ(),player.getLocation().getYaw(),player.getLocation().getPitch());
                                    // Built the same way as the spawn location, with block
                                    // coordinates plus the player's facing, and handed to
                                    // setCaseTeam.
                                    Plugin.multiManager.setCaseTeam(arenaName,args[2],loc);

                                    player.sendMessage("RED Kafesi belirlendi!");
                                }
                                else if(args[2].equals("Blue"))
                                {
                                    Location pl = player.getLocation().getBlock().getLocation();
                                    Location loc = new Location(player.getWorld(),pl.getBlockX(),pl.getBlockY(),pl.getBlockZ(),player.getLocation().getYaw(),player.getLocation().getPitch());
                                    Plugin.multiManager.setCaseTeam(arenaName,args[2],loc);

                                    player.sendMessage("BLUE Kafesi belirlendi!");
                                }
                                else
                                {
                                    player.sendMessage(ChatColor.GREEN +  "/bridge setcage " + arenaName + " Red/Blue Arasından seçim yapınız!");
                                }
                            }
                            else
                            {
                                player.sendMessage(ChatColor.GREEN +  "/bridge setcage " + arenaName + " Red/Blue Arasından seçim yapınız!");
                            }
                        }
                        else
                        {
                            player.sendMessage("Takım girmediniz!");
                        }
                    }
                    else
                    {
                        player.sendMessage("Arena girmediniz!");
                    }

                }
                else if(args[0].equals("arenalar"))
                {
                    // The list comes from the plugin config key "arenas", not from the arenas YAML
                    // file that the setters check.
                    ArrayList<String> arenaList = (ArrayList<String>) plugin.getConfig().get("arenas");
                    for (String arena: arenaList)
                    {
                        player.sendMessage(ChatColor.GREEN + arena);
                    }
                    // Returns early with the same true value the method returns at its end.
                    return true;
                }
                else if(args[0].equals("sil"))
                {
                    if(args.length > 1)
                    {
                        // As with creation, only the presence of a name is checked here before
                        // handing the name and player to removeArena.
                        Plugin.multiManager.removeArena(args[1],player);
                    }
                    else
                    {
                        player.sendMessage("Arena İsmi Belirtmediniz!");
                    }
                }
            }
            else
            {
                // Printed only when no arguments are given; it lists each of the eight
                // sub-commands with their argument order.
                player.sendMessage(ChatColor.GREEN +  "Komutlar >");
                player.sendMessage(ChatColor.GRAY + "/bridge olustur <arenaismi>");
                player.sendMessage(ChatColor.GRAY + "/bridge sil <arenaismi>");
                player.sendMessage(ChatColor.GRAY + "/bridge setmin <arenaismi>");
                player.sendMessage(ChatColor.GRAY + "/bridge setmax <arenaismi>");
                player.sendMessage(ChatColor.GRAY + "/bridge setspawn <arenaismi> <Red/Blue>");
                player.sendMessage(ChatColor.GRAY + "/bridge setportal <arenaismi> <Red/Blue>");
                player.sendMessage(ChatColor.GRAY + "/bridge setcage <arenaismi> <Red/Blue>");
                player.sendMessage(ChatColor.GRAY + "/bridge arenalar");
            }
        }
        else
        {
            sender.sendMessage("Oyundan komut giriniz.");
        }

        // Returning true keeps Bukkit from printing the command's registered usage text, whatever
        // branch ran.
        return true;
    }
}
