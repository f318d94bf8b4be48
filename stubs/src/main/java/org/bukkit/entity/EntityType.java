// Stand-in for the 1.12.2 server.
package org.bukkit.entity;

public enum EntityType {
    ENDER_CRYSTAL
}
