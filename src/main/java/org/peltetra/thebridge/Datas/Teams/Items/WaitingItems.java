/*
 * Builds two display-named items, a compass and a bed, each with a bold aqua title. A fresh list
 * is created on each call.
 */
package org.peltetra.thebridge.Datas.Teams.Items;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WaitingItems {
    public ArrayList<ItemStack> getItems(){
        ArrayList<ItemStack> result = new ArrayList<ItemStack>();

        ItemStack teamselector = new ItemStack(Material.COMPASS);
        ItemMeta meta = teamselector.getItemMeta();
        // The colour code must come before bold, since a colour code resets earlier formatting.
        meta.setDisplayName(ChatColor.AQUA + ""+ ChatColor.BOLD+"Takım seç");
        teamselector.setItemMeta(meta);
        result.add(teamselector);

        ItemStack bed = new ItemStack(Material.BED);
        ItemMeta bmeta = bed.getItemMeta();
        // The bed receives the same aqua bold styling as the compass.
        bmeta.setDisplayName(ChatColor.AQUA + ""+ ChatColor.BOLD+"Oyundan ayrıl");
        bed.setItemMeta(bmeta);
        result.add(bed);

        return result;
    }
}
