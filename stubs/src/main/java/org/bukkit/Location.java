// Paper server stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        return this;
    }

    public Location clone() { return new Location(world, x, y, z).setRotation(yaw, pitch); }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }

    /**
     * A fixed snapshot of the type; a Bukkit Block reads the world live.
     */
    public Block getBlock() {
        return new Block(world.blocks.getOrDefault(List.of((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), Material.AIR));
    }
}
