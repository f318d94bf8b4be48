// Stand-in for the 1.12.2 server.
package org.bukkit;

public enum Material {
    BEDROCK, OBSIDIAN, ENDER_PEARL, EYE_OF_ENDER, NETHER_STAR, END_CRYSTAL, DIAMOND_SWORD, GOLDEN_APPLE, ELYTRA, INK_SACK;

    /**
     * Only these ten names resolve; Bukkit knows all materials.
     */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
