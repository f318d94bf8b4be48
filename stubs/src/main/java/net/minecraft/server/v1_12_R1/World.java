// Stand-in for the 1.12.2 server.
package net.minecraft.server.v1_12_R1;

import java.util.Random;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;

public abstract class World {
    public final Random random = new Random();
    private final CraftWorld world;

    World(CraftWorld world) {
        this.world = world;
    }

    /** The dragon is the only server entity here: it enters the world as an EnderDragon. */
    public boolean addEntity(Entity entity) {
        new CraftEntity.Dragon(new Location(world, entity.locX, entity.locY, entity.locZ));
        return true;
    }
}
