// Stand-in for the 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public class DragonControllerManager {
    private DragonControllerPhase phase;

    /**
     * Only stores it; the server also starts the phase.
     */
    public void setControllerPhase(DragonControllerPhase phase) {
        this.phase = phase;
    }
}
