// Stand-in for Bukkit's Vector.
package org.bukkit.util;

import java.util.Objects;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {}
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setX(double v) { x = v; return this; }
    public Vector setY(double v) { y = v; return this; }
    public Vector setZ(double v) { z = v; return this; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { return add(v.clone().multiply(-1)); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSquared()); }
    public Vector normalize() { return multiply(1 / length()); }
    public Vector clone() { return new Vector(x, y, z); }
    // Equal within 1e-6 per axis, as in Bukkit.
    public boolean equals(Object o) { return o instanceof Vector v && Math.abs(v.x - x) < 1e-6 && Math.abs(v.y - y) < 1e-6 && Math.abs(v.z - z) < 1e-6; }
    /**
     * Bukkit hashes each coordinate's exact bits; this rounds to five decimals, so more near-equal
     * vectors share a hash.
     */
    public int hashCode() { return Objects.hash(Math.round(x * 1e5), Math.round(y * 1e5), Math.round(z * 1e5)); }
    public String toString() { return x + "," + y + "," + z; }
}
