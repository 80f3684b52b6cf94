/*
 * Builds a kill ranking from the player data YAML and shows it to the player as a chest menu.
 * onCommand reloads the file, gathers each key's kill count into a map and hands it to
 * sortByHighestElo. That method sorts the entries by kills, highest first, and fills a nine-slot
 * inventory with one sign per entry before opening it.
 */
package org.peltetra.thebridge.commands;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.peltetra.thebridge.core.Plugin;

public class CStats implements CommandExecutor {

    Plugin plugin;

    public CStats(Plugin outplugin) {
        this.plugin = outplugin;

    }

    public static int top1kill;
    public static String top1name;


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player))
        {
            sender.sendMessage("Oyundan komut giriniz.");
            return true;
        }
        Player player = (Player) sender;

        // Reloads the player data file so the ranking reflects kills written since the last load.
        plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);

        HashMap<String, Integer> playerKillCount = new HashMap<>();

        // Each key found by the section lookup is treated as a player name, and its ".kill" value
        // is read; a missing value reads as 0.
        for(String child : plugin.playerDatafile.getConfigurationSection("").getKeys(false))
        {
            Integer kills = plugin.playerDatafile.getInt(child + ".kill");
            // Every player's count is also echoed to the console while the map is built.
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + child + " Oldurme : " + kills);
            playerKillCount.put(child,kills);
        }
        sortByHighestElo(playerKillCount, player);

        return true;
    }

    public Map<String, Integer> sortByHighestElo(HashMap<String, Integer> killComapare,Player player)
    {
        List<Map.Entry<String, Integer>> entryList = new LinkedList<Map.Entry<String, Integer>>(killComapare.entrySet());


        entryList.sort(new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                // Comparing o2 to o1 sorts in descending order, e.g. {A=3, B=7, C=0} becomes B, A,
                // C.
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });


        // A LinkedHashMap keeps the sorted order in the returned map.
        Map<String, Integer> sortedRatings = new LinkedHashMap<String, Integer>();
        Inventory inv = Bukkit.createInventory(null,9,ChatColor.WHITE + "Sıralama");

        for (Map.Entry<String, Integer> stringIntegerEntry : entryList)
        {
            sortedRatings.put(stringIntegerEntry.getKey(), stringIntegerEntry.getValue());
        }

        for (int i=0;i<entryList.size();i++)
        {
            ItemStack item = new ItemStack(Material.SIGN);
            ItemMeta meta = item.getItemMeta();
            // The rank is the 1-based list position, so the top entry reads "1.B" with B's count
            // on the lore line below.
            meta.setDisplayName(ChatColor.WHITE + "" + ChatColor.BOLD + (i+1) + "." +  entryList.get(i).getKey());
            ArrayList<String> lore = new ArrayList<>();
            lore.add(ChatColor.AQUA + "Öldürme :" + ChatColor.GREEN + " " + entryList.get(i).getValue());
            meta.setLore(lore);
            item.setItemMeta(meta);
            inv.addItem(item);
        }
        player.openInventory(inv);
        // The returned map is not used by onCommand; the inventory is the visible result.
        return sortedRatings;
    }
}
