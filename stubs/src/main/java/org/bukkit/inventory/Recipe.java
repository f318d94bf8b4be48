// Stand-in for the 1.12.2 server.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
