// Stand-in for the 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public class DragonControllerPhase {
    public static final DragonControllerPhase a = new DragonControllerPhase();
}
