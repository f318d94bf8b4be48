/*
 * Turns a right-click with the catalyst on the configured respawn block in the end into a dragon
 * summon. Such a click is cancelled, then refused while a dragon exists, or else costs one
 * catalyst and starts the spawn sequence at the clicked block.
 */
package com.telvobex.dragonloot.Listeners;

import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class interactEvent implements Listener {

    private DragonLoot plugin = DragonLoot.getInstance();

    @EventHandler
    public void interact(PlayerInteractEvent e) {
        ItemStack item = e.getItem();
        Block block = e.getClickedBlock();

        // Only a right-click on the respawn block in the end, with the catalyst in hand, counts.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK || item == null || !item.isSimilar(plugin.catalyst.getItem())) return;
        // The block material is read from the config on every click; a name that is not a material
        // gives null and matches no block.
        if (block.getType() != Material.getMaterial(plugin.getConfig().getString("respawnSettings.block")) || block.getLocation().getWorld() != plugin.end) return;

        e.setCancelled(true);

        if (plugin.dragonExists()) {
            messaging.cSenderMSG(e.getPlayer(), "dragonAlive");
            return;
        }

        // One catalyst is used up.
        item.setAmount(item.getAmount() - 1);
        plugin.spawnSequence(block.getLocation());
        messaging.cSenderMSG(e.getPlayer(), "catalystUsed");
    }
}
