/*
 * Opens the game inventory for the player who runs the command, by building a Guis helper and
 * calling gameinv.
 */
package org.peltetra.thebridge.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.peltetra.thebridge.business.player.Guis;
import org.peltetra.thebridge.core.Plugin;

public class CSpec implements CommandExecutor {

    Plugin plugin;

    public CSpec(Plugin outplugin) {
        this.plugin = outplugin;

    }

    public static int top1kill;
    public static String top1name;


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage("Oyundan komut giriniz.");
            return true;
        }
        Player player = (Player) sender;

        // A new Guis is built on every call with the plugin instance, so no inventory state is
        // kept between calls.
        Guis guis = new Guis(plugin);
        guis.gameinv(player);

        return true;
    }

}
