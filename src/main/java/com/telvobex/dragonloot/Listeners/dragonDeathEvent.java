/*
 * Replaces the ender dragon's death loot with drops built from the plugin configuration. On a
 * dragon death the handler calls the plugin's crystal wipe, may broadcast a colour-translated
 * message, clears the vanilla drops, may override dropped experience, then drops each stack from
 * formDrops at the dragon's location. formDrops walks the entries under drops: those without an
 * item run console commands, and the rest become stacks with amount, sub ID, name, lore and
 * enchantments.
 */
package com.telvobex.dragonloot.Listeners;

import com.telvobex.dragonloot.DragonLoot;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EnderDragon;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class dragonDeathEvent implements Listener {

    /**
     * Read once when the listener is constructed, so getInstance must already return the plugin by
     * then.
     */
    private DragonLoot plugin = DragonLoot.getInstance();

    @EventHandler
    public void dragonDeath(EntityDeathEvent e) {
        if (e.getEntity() instanceof EnderDragon) {
            plugin.wipeCrystals();
            // A death message of "null" disables the broadcast
            if (!plugin.getConfig().getString("messaging.deathMessage").equalsIgnoreCase("null"))
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messaging.deathMessage")));
            // Clearing first leaves only the configured loot, which is dropped into the world
            // directly rather than added to this list.
            e.getDrops().clear();
            // -1 keeps the default dropped experience
            if (plugin.getConfig().getInt("dragonSettings.dropppedXP") != -1){
                e.setDroppedExp(plugin.getConfig().getInt("dragonSettings.dropppedXP"));
            }
            formDrops().forEach(i -> e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), i));
        }
    }


    private ArrayList<ItemStack> formDrops() {
        ArrayList<ItemStack> items = new ArrayList<>();
        ConfigurationSection drops = plugin.getConfig().getConfigurationSection("drops");
        // getKeys(false) returns only direct children, so each drop is one named entry such as
        // drops.sword.
        for (String key : drops.getKeys(false)) {

            // Entries without an item run their commands from the console instead
            if (drops.getString(key + ".item") == null) {
                List<String> cmds = drops.getStringList(key + ".commands");
                cmds.forEach(s -> plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), s));
                continue;
            }

            // The item value is looked up by its Material name, for example DIAMOND_SWORD.
            ItemStack item = new ItemStack(Material.getMaterial(drops.getString(key + ".item")));
            // With no amount set, the stack holds one item.
            item.setAmount(drops.getInt(key + ".amount", 1));
            // subID is applied as the legacy durability value, cast to short.
            if (drops.get(key + ".subID") != null) {
                item.setDurability((short) drops.getInt(key + ".subID"));
            }
            ItemMeta meta = item.getItemMeta();
            if (drops.getString(key + ".name") != null) {
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', drops.getString(key + ".name")));
            }
            if (drops.get(key + ".lore") != null) {
                List<String> lore = new ArrayList<>();
                drops.getStringList(key + ".lore").forEach(s -> lore.add(ChatColor.translateAlternateColorCodes('&', s)));
                meta.setLore(lore);
            }
            if (drops.get(key + ".enchants") != null) {
                // Enchantments are written as "NAME;LEVEL"
                drops.getStringList(key + ".enchants").forEach(s -> {
                    String[] split = s.split(";");
                    // The true flag ignores level limits, so an entry such as NAME;10 keeps level
                    // 10 even above the normal maximum.
                    meta.addEnchant(Enchantment.getByName(split[0]), Integer.valueOf(split[1]), true);
                });
            }
            item.setItemMeta(meta);
            items.add(item);
        }
        return items;
    }
}
