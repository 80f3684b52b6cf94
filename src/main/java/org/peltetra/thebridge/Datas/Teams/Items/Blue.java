/*
 * Builds the blue kit as a new list on every call. The list holds an iron sword, bow, diamond
 * pickaxe, 64 blue stained clay, three blue leather armour pieces each with Protection I, one
 * arrow and eight golden apples. Because the stacks are created fresh each time, a caller can
 * change them without affecting later calls.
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

public class Blue implements ITheBridgeTeam{
    @Override
    public ArrayList<ItemStack> getItems(){
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        list.add(sword);

        ItemStack bow = new ItemStack(Material.BOW);
        list.add(bow);

        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        list.add(pickaxe);

        // The third argument is the DyeColor data value that picks the clay's colour. setAmount
        // then raises the stack from 1 to 64.
        ItemStack blocks = new ItemStack(Material.STAINED_CLAY,1,DyeColor.BLUE.getData());
        blocks.setAmount(64);
        list.add(blocks);

        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE,1);
        // The cast holds because leather armour items carry LeatherArmorMeta.
        LeatherArmorMeta metac = (LeatherArmorMeta) chestplate.getItemMeta();
        metac.setColor(Color.BLUE);
        // The true flag lets the level bypass the enchantment's normal limits. Level 1 is within
        // range anyway.
        metac.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        // The meta is a copy, so the colour and enchant only take effect once it is written back
        // here.
        chestplate.setItemMeta(metac);

        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS,1);
        LeatherArmorMeta metal = (LeatherArmorMeta) leggings.getItemMeta();
        metal.setColor(Color.BLUE);
        metal.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        leggings.setItemMeta(metal);

        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS,1);
        LeatherArmorMeta metab = (LeatherArmorMeta) boots.getItemMeta();
        metab.setColor(Color.BLUE);
        metab.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,true);
        boots.setItemMeta(metab);

        // The three armour pieces go in after the clay, so the list order runs weapons, blocks,
        // armour, arrow, apples.
        list.add(chestplate);
        list.add(leggings);
        list.add(boots);

        ItemStack arrow = new ItemStack(Material.ARROW);
        arrow.setAmount(1);
        list.add(arrow);

        ItemStack golden_apple = new ItemStack(Material.GOLDEN_APPLE);
        golden_apple.setAmount(8);
        list.add(golden_apple);

        return list;
    }
}
