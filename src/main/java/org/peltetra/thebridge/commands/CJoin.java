/*
 * Lets a player join an arena by name after checks against a freshly loaded arenas YAML. The arena
 * entry must have a string creator, its status must be false and its stored ckeyGame value must be
 * below 2; only then is multiManager.joinArena called.
 */
package org.peltetra.thebridge.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.peltetra.thebridge.core.Plugin;

public class CJoin implements CommandExecutor {
    Plugin plugin;
    public CJoin(Plugin outPlugin)
    {
        this.plugin = outPlugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player))
        {
            sender.sendMessage("Oyundan komut giriniz.");
            return true;
        }
        Player player = (Player) sender;

        if(args.length > 0)
        {
            // Reloads the arenas file so status and ckeyGame values written by multiManager since
            // the last load are used.
            plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
            String arenaName = args[0];

            if(plugin.arenasfile.isString("arenas." + arenaName + ".creator"))
            {
                // A missing status key reads as false, so an arena without one is treated as
                // joinable.
                if(plugin.arenasfile.getBoolean("arenas." + arenaName + ".status") == false)
                {
                    // A missing ckeyGame key reads as 0, which passes this check.
                    if(plugin.arenasfile.getInt("arenas." + arenaName + ".ckeyGame") < 2)
                    {
                        Plugin.multiManager.joinArena(arenaName,player);
                    }
                    else
                    {
                        player.sendMessage("Arena dolu!");
                    }
                }
                else
                {
                    player.sendMessage("Arena'da şuanda oyun oynanmakta!");
                }

            }
            else
            {
                player.sendMessage("Bu isimde bir arena yok!");
            }
        }

        // A call with no arena name sends nothing and still returns true.
        return true;
    }
}
