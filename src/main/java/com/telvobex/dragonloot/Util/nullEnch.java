/*
 * Defines an enchantment whose id the caller chooses and whose only behaviour is in these answers.
 * It fits every item, conflicts with nothing and has level 1 only, so it can sit on any stack
 * beside other enchantments.
 */
package com.telvobex.dragonloot.Util;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * An enchantment that does nothing; on an item it only shows the enchanted glow.
 */
public class nullEnch extends Enchantment {

    public nullEnch(int id) {
        super(id);
    }

    @Override
    public String getName() {
        // Enchantment.getByName finds it under this name.
        return "nullEnch";
    }

    @Override
    public int getMaxLevel() {
        return 1;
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
