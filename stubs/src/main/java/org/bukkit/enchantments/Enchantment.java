// Stand-in for the 1.12.2 server.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object other) {
        return other instanceof Enchantment && ((Enchantment) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byName.containsValue(enchantment) || byName.containsKey(enchantment.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        } else if (!acceptingNew) {
            throw new IllegalStateException("No longer accepting new enchantments");
        }
        byName.put(enchantment.getName(), enchantment);
    }

    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    /** Stand-in host: a new server holds the vanilla enchantments named here and takes no others. */
    public static void stopAcceptingRegistrations() {
        // Unlike the library, which only closes registration, this clears every earlier
        // registration and re-seeds the registry, so enchantments registered before are lost.
        byName.clear();
        acceptingNew = true;
        registerEnchantment(new Vanilla(16, "DAMAGE_ALL", 5));
        registerEnchantment(new Vanilla(21, "LOOT_BONUS_MOBS", 3));
        acceptingNew = false;
    }

    /**
     * Every entry here fits any item, targets ALL and conflicts with nothing; in the game,
     * DAMAGE_ALL is limited to weapons and clashes with the other damage enchantments.
     */
    private static final class Vanilla extends Enchantment {
        private final String name;
        private final int maxLevel;

        Vanilla(int id, String name, int maxLevel) {
            super(id);
            this.name = name;
            this.maxLevel = maxLevel;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMaxLevel() {
            return maxLevel;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.ALL;
        }

        @Override
        public boolean isTreasure() {
            return false;
        }

        @Override
        public boolean isCursed() {
            return false;
        }

        @Override
        public boolean conflictsWith(Enchantment other) {
            return false;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            return true;
        }
    }
}
