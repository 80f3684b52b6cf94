/*
 * Stores the player's current location as the lobby point under "settings.lobby" in the plugin
 * config, then writes the config to disk.
 */
package org.peltetra.thebridge.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.peltetra.thebridge.core.Plugin;

public class setlobby implements CommandExecutor {
    Plugin plugin;
    public setlobby(Plugin outPlugin)
    {
        this.plugin = outPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage("Oyundan komut giriniz.");
            return true;
        }
        Player player = (Player) sender;

        // The full location, including world and facing, is stored, and any earlier lobby value is
        // overwritten.
        plugin.getConfig().set("settings.lobby",player.getLocation());
        player.sendMessage("Lobi ayarlandı!");
        // Saving after set persists the change, so the lobby survives a restart.
        plugin.saveConfig();
        return true;
    }
}
