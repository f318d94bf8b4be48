// Stand-in for the 1.12.2 server.
package org.bukkit;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public interface World {
    Chunk[] getLoadedChunks();

    Entity spawnEntity(Location location, EntityType type);

    void playEffect(Location location, Effect effect, int data);

    Item dropItem(Location location, ItemStack item);
}
