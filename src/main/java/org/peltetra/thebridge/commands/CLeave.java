/*
 * Lets a player leave the arena they are listed in, using the in-memory maps on Plugin.theBridge
 * instead of the YAML file. Leaving is refused while startingInArena is true for that arena.
 */
package org.peltetra.thebridge.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.peltetra.thebridge.core.Plugin;

public class CLeave implements CommandExecutor {

   Plugin plugin;
    public CLeave(Plugin outPlugin)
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

        // playersArenas maps a player name to an arena name; a null value means the player is not
        // in any arena.
        if(Plugin.theBridge.playersArenas.get(player.getName()) != null)
        {
            String arenaName = Plugin.theBridge.playersArenas.get(player.getName());

            // The starting flag is looked up by arena name, so leaving is blocked for everyone in
            // that arena during its start phase.
            if(Plugin.theBridge.startingInArena.get(arenaName) == false)
            {
                // leaveArena is given the player's name rather than the Player object.
                Plugin.multiManager.leaveArena(Plugin.theBridge.playersArenas.get(player.getName()), player.getName());

            }
            else
            {
                player.sendMessage("Oyun başlarken oyundan çıkamazsınız!");
            }
        }
        else
        {
            player.sendMessage("Oyunda değilsin ki !");
        }
        return true;
    }
}
