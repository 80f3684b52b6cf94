/*
 * Builds the red kit as a new list on every call. The list holds an iron sword, bow, diamond
 * pickaxe, 64 red stained clay, three red leather armour pieces each with Protection I, eight
 * golden apples and one arrow. The items match the blue kit and differ only in colour and in the
 * order of the last two entries.
 */
package org.peltetra.thebridge.Datas.Teams.Items;

import java.util.ArrayList;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.peltetra.thebridge.Datas.Teams.ITheBridgeTeam;

public class Red implements ITheBridgeTeam{
    @Override
    public ArrayList<ItemStack> getItems(){
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        list.add(sword);

        ItemStack bow = new ItemStack(Material.BOW);
        list.add(bow);

        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        list.add(pickaxe);

        // The DyeColor data value picks the red clay variant. The stack is built with 1 and then
        // set to 64.
        ItemStack blocks = new ItemStack(Material.STAINED_CLAY,1,DyeColor.RED.getData());
        blocks.setAmount(64);
        list.add(blocks);

        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE,1);
        // The cast relies on leather armour carrying LeatherArmorMeta.
        LeatherArmorMeta metac = (LeatherArmorMeta) chestplate.getItemMeta();
        metac.setColor(Color.RED);
        // The true flag allows the level to bypass enchantment limits.
        metac.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        // The meta is a copy, so it must be set back or the colour and enchant are lost.
        chestplate.setItemMeta(metac);

        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS,1);
        LeatherArmorMeta metal = (LeatherArmorMeta) leggings.getItemMeta();
        metal.setColor(Color.RED);
        metal.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        leggings.setItemMeta(metal);

        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS,1);
        LeatherArmorMeta metab = (LeatherArmorMeta) boots.getItemMeta();
        metab.setColor(Color.RED);
        metab.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        boots.setItemMeta(metab);

        list.add(chestplate);
        list.add(leggings);
        list.add(boots);

        ItemStack arrow = new ItemStack(Material.ARROW);
        arrow.setAmount(1);
        ItemStack golden_apple = new ItemStack(Material.GOLDEN_APPLE);
        golden_apple.setAmount(8);
        // The golden apples are appended before the arrow, which reverses the order used in the
        // blue kit. Any code that reads items by index sees different positions for the two teams.
        list.add(golden_apple);
        list.add(arrow);

        return list;
    }
}
