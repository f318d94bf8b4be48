// Stand-in for the 1.12.2 server.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        // Returns meta even for air, where the library returns null.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Null throws here; the library accepts null.
        meta = itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta.clone();
        return copy;
    }

    private static final class Meta implements ItemMeta {
        private String displayName;
        private List<String> lore;
        private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public List<String> getLore() {
            // Returns the stored list itself, and clone shares it; the library copies lore.
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        @Override
        public Map<Enchantment, Integer> getEnchants() {
            return new LinkedHashMap<>(enchants);
        }

        @Override
        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            // ignoreLevelRestriction is ignored; the library rejects out-of-range levels unless it
            // is set.
            return !Objects.equals(enchants.put(ench, level), level);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Meta && Objects.equals(displayName, ((Meta) o).displayName)
                    && Objects.equals(lore, ((Meta) o).lore) && enchants.equals(((Meta) o).enchants);
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.lore = lore;
            copy.enchants = getEnchants();
            return copy;
        }
    }
}
