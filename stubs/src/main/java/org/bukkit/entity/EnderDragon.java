// Stand-in for the 1.12.2 server.
package org.bukkit.entity;

public interface EnderDragon extends LivingEntity {
}
