// Stand-in for the 1.12.2 server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

/** An entity that enters its world when made and leaves it when removed. */
public class CraftEntity implements Entity {
    private final Location location;
    private final CraftWorld world;

    public CraftEntity(Location location) {
        // The position is fixed here, so the entity never moves, unlike a server entity.
        this.location = location.clone();
        world = (CraftWorld) location.getWorld();
        world.entities.add(this);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public void remove() {
        // Leaves the list at once; the server marks the entity dead and removes it later.
        world.entities.remove(this);
    }

    public static class Dragon extends CraftEntity implements EnderDragon {
        public Dragon(Location location) {
            super(location);
        }
    }

    public static class Crystal extends CraftEntity implements EnderCrystal {
        public Crystal(Location location) {
            super(location);
        }
    }

    public static class Drop extends CraftEntity implements Item {
        private final ItemStack item;

        public Drop(Location location, ItemStack item) {
            super(location);
            this.item = item;
        }

        @Override
        public ItemStack getItemStack() {
            return item;
        }
    }
}
