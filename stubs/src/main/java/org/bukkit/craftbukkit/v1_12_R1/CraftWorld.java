// Stand-in for the 1.12.2 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import net.minecraft.server.v1_12_R1.WorldServer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    public final List<Entity> entities = new ArrayList<>();
    /** How many effects were played, since nobody is here to see them. */
    public int effects;
    private final WorldServer handle = new WorldServer(this);

    public WorldServer getHandle() {
        return handle;
    }

    /** The chunks (16 by 16 blocks) that hold entities are the loaded ones. */
    @Override
    public Chunk[] getLoadedChunks() {
        Map<String, List<Entity>> chunks = new LinkedHashMap<>();
        for (Entity e : entities) {
            Location l = e.getLocation();
            chunks.computeIfAbsent((l.getBlockX() >> 4) + "," + (l.getBlockZ() >> 4), k -> new ArrayList<>()).add(e);
        }
        return chunks.values().stream().map(list -> (Chunk) () -> list.toArray(new Entity[0])).toArray(Chunk[]::new);
    }

    /**
     * Ignores the requested type and always makes an ender crystal; the server spawns the type
     * asked for.
     */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return new CraftEntity.Crystal(location);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        effects++;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        return new CraftEntity.Drop(location, item.clone());
    }

    public static class CraftBlock implements Block {
        private final Location location;
        private final Material type;

        public CraftBlock(Location location, Material type) {
            this.location = location;
            this.type = type;
        }

        @Override
        public Material getType() {
            // The type is fixed at construction here; the server's block reads the world on each
            // call.
            return type;
        }

        @Override
        public Location getLocation() {
            return location;
        }
    }
}
