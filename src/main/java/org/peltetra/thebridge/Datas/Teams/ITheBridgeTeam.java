/*
 * Contract for a team kit: each implementation supplies a list of item stacks.
 */
package org.peltetra.thebridge.Datas.Teams;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

public interface ITheBridgeTeam {
    public ArrayList<ItemStack> getItems();
}
