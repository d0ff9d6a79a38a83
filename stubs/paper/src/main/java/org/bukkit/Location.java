// Stand-in for Bukkit's Location.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }
    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float v) { yaw = v; }
    public void setPitch(float v) { pitch = v; }
    public Block getBlock() { return world.getBlockAt(this); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    public Vector toVector() { return new Vector(x, y, z); }
    public Vector getDirection() {
        double ry = Math.toRadians(yaw), rp = Math.toRadians(pitch);
        return new Vector(-Math.cos(rp) * Math.sin(ry), -Math.sin(rp), Math.cos(rp) * Math.cos(ry));
    }
    public double distanceSquared(Location o) {
        // Two null worlds pass this check, while Bukkit throws IllegalArgumentException for a null
        // world.
        if (o.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
        return toVector().subtract(o.toVector()).lengthSquared();
    }
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
    public boolean equals(Object o) { return o instanceof Location l && l.world == world && l.toString().equals(toString()); }
    public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }
    public String toString() { return "Location{" + (world == null ? null : world.getName()) + "," + x + "," + y + "," + z + ",yaw=" + yaw + ",pitch=" + pitch + "}"; }
}
