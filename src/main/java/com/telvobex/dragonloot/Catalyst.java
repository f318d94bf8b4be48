/*
 * Builds the spawn catalyst item and its shaped recipe from the spawnCatalyst config section and
 * registers the recipe with the server. setup removes any server recipe whose result matches the
 * current item, rebuilds the item with formulateItem, then registers a recipe for it with
 * setupRecipe.
 */
package com.telvobex.dragonloot;

import com.telvobex.dragonloot.Util.nullEnch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Catalyst {

    private DragonLoot plugin = DragonLoot.getInstance();

    private ItemStack catalystItem;

    public void setup() {
        // A reload drops the recipe of the previous catalyst before adding the new one.
        for (Iterator<Recipe> it = plugin.getServer().recipeIterator(); it.hasNext(); ) {
            if (it.next().getResult().isSimilar(catalystItem)) {
                it.remove();
            }
        }
        // The recipe sweep above matches against the old item, so catalystItem must only be
        // replaced after that sweep.
        this.catalystItem = formulateItem();
        setupRecipe();
    }

    public ItemStack getItem() {
        return catalystItem;
    }


    //Puts together the item recipe based on the config

    private void setupRecipe() {
        ShapedRecipe recipe = new ShapedRecipe(catalystItem);

        List<String> shape = plugin.getConfig().getStringList("spawnCatalyst.recipe");
        List<String> def = plugin.getConfig().getStringList("spawnCatalyst.recipeDef");

        // Only the first three rows of spawnCatalyst.recipe are used, and a list with fewer rows
        // throws IndexOutOfBoundsException.
        recipe.shape(shape.get(0), shape.get(1), shape.get(2));

        def.forEach(s -> {
            String[] split = s.split("=");

            // Each recipeDef entry has the form key=MATERIAL and only the key's first character is
            // used, so E=ENDER_PEARL binds the letter E in the shape to ender pearls.
            recipe.setIngredient(split[0].charAt(0), Material.getMaterial(split[1]));
        });

        plugin.getServer().addRecipe(recipe);
    }

    //Creates the item based on config options.
    //Most are self-explanatory except maybe enchanted.
    //This just puts a glow on the item.

    private ItemStack formulateItem() {
        ItemStack item;

        // An item value such as WOOL;14 gives a WOOL stack with data value 14, while a plain name
        // gives a stack of that material with no data value.
        if (plugin.getConfig().getString("spawnCatalyst.item").contains(";")) {
            String[] iSplit = plugin.getConfig().getString("spawnCatalyst.item").split(";");

            int subid = Integer.valueOf(iSplit[1]);

            item = new ItemStack(Material.valueOf(iSplit[0]), 1, (short) subid);
        } else {
            item = new ItemStack(Material.valueOf(plugin.getConfig().getString("spawnCatalyst.item")));
        }

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("spawnCatalyst.name")));

        List<String> lore = new ArrayList<>();

        if (plugin.getConfig().getStringList("spawnCatalyst.lore") != null) {


            plugin.getConfig().getStringList("spawnCatalyst.lore").forEach(s -> {
                lore.add(ChatColor.translateAlternateColorCodes('&', s.replace("%BLOCK%", plugin.getConfig().getString("respawnSettings.block"))));
            });


            meta.setLore(lore);
        }

        if (plugin.getConfig().getBoolean("spawnCatalyst.enchanted")) {
            nullEnch ench = new nullEnch(1000);

            meta.addEnchant(ench, 1, true);
        }

        item.setItemMeta(meta);

        return item;
    }
}
