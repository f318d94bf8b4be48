/*
 * Blocks end crystal crafting by renaming the result slot to a red disabled notice and cancelling
 * the craft event.
 */
package com.telvobex.dragonloot.Listeners;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class blockEndCrystal implements Listener {

    @EventHandler
    public void craftEvent(CraftItemEvent e) {
        if (e.getRecipe().getResult().getType() == Material.END_CRYSTAL) {
            ItemMeta endc = e.getInventory().getResult().getItemMeta();
            endc.setDisplayName(ChatColor.RED + "This item is disabled!");
            e.getInventory().getResult().setItemMeta(endc);
            // Cancelling stops the craft itself; the rename only changes what the result slot
            // shows.
            e.setCancelled(true);
        }
    }
}
