// Stand-in for the 1.12.2 server.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
    Entity[] getEntities();
}
