/*
 * Builds two display-named menu items, a compass and a sign, each with a bold aqua title. A new
 * list and new stacks are returned on every call.
 */
package org.peltetra.thebridge.Datas.Teams.Items;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbyItems {
    public ArrayList<ItemStack> getItems(){
        ArrayList<ItemStack> result = new ArrayList<ItemStack>();

        ItemStack teamselector = new ItemStack(Material.COMPASS);
        ItemMeta meta = teamselector.getItemMeta();
        // The colour code comes before the bold code because a Minecraft colour code clears any
        // formatting set earlier.
        meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD+"Arena seçici");
        // Without writing the meta back, the item keeps its default name.
        teamselector.setItemMeta(meta);
        result.add(teamselector);

        ItemStack stats = new ItemStack(Material.SIGN);
        ItemMeta stat = stats.getItemMeta();
        stat.setDisplayName(ChatColor.AQUA + "" +ChatColor.BOLD+"Sıralama");
        stats.setItemMeta(stat);
        result.add(stats);

        return result;
    }
}
