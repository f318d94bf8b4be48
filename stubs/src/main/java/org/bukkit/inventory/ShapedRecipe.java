// Stand-in for the 1.12.2 server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private final Map<Character, ItemStack> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        // Stored unchecked; the library rejects bad row counts and widths.
        rows = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, new ItemStack(ingredient));
        return this;
    }

    public String[] getShape() {
        return rows;
    }

    public Map<Character, ItemStack> getIngredientMap() {
        return ingredients;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
