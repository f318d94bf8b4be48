// Stand-in for the 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public abstract class Entity {
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;

    /**
     * Bounding box unchanged here, unlike the server.
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
