/*
 * Reloads both the plugin config and the arenas file from disk. It rereads config.yml through the
 * plugin and replaces the plugin's arenas YAML with a fresh load of its arenas file, then confirms
 * to the sender in green.
 */
package org.peltetra.thebridge.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.peltetra.thebridge.core.Plugin;

/**
 * Reloads config.yml and the arenas file from disk.
 */
public class CReload implements CommandExecutor {
    Plugin plugin;
    public CReload(Plugin outPlugin)
    {
        this.plugin = outPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        plugin.reloadConfig();
        plugin.arenasfile = YamlConfiguration.loadConfiguration(plugin.arenas);
        sender.sendMessage(ChatColor.GREEN + "Ayarlar yeniden yüklendi!");
        // Returning true tells Bukkit the command was handled, so it prints no usage line.
        return true;
    }
}
