// Stand-in for the 1.12.2 server.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/**
 * The library version extends InventoryClickEvent; this holds only recipe and inventory.
 */
public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final CraftingInventory inventory;

    public CraftItemEvent(Recipe recipe, CraftingInventory inventory) {
        this.recipe = recipe;
        this.inventory = inventory;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
