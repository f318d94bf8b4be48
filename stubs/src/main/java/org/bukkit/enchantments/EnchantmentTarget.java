// Stand-in for the 1.12.2 server.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
    ALL
}
