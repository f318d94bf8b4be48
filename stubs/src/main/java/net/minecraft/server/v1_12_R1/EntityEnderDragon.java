// Stand-in for the 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public class EntityEnderDragon extends Entity {
    private final DragonControllerManager controllerManager = new DragonControllerManager();

    /**
     * The world is ignored; the server's dragon joins it.
     */
    public EntityEnderDragon(World world) {
    }

    public DragonControllerManager getDragonControllerManager() {
        return controllerManager;
    }
}
