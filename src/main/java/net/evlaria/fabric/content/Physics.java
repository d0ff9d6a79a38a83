package net.evlaria.fabric.content;

import net.minecraft.world.phys.Vec3;

/**
 * Pure movement math.
 */
public final class Physics {

    private Physics() {}

    /** Velocity for a grapple from {@code from} towards {@code to}, with a small
     *  upward kick, capped slightly above {@code maxSpeed}. */
    public static Vec3 grapple(Vec3 from, Vec3 to, double maxSpeed) {
        Vec3 d = to.subtract(from);
        double len = d.length();
        if (len < 1.0e-6) {
            return new Vec3(0.0, 0.4, 0.0);
        }
        // Speed grows with distance and stops at maxSpeed: 10 blocks gives 0.35 + 1.8 = 2.15, 32
        // blocks gives 2.2 with maxSpeed 2.2. The 0.35 lift then allows up to maxSpeed + 0.4.
        double speed = Math.min(maxSpeed, 0.35 + len * 0.18);
        Vec3 v = d.scale(speed / len).add(0.0, 0.35, 0.0);
        return cap(v, maxSpeed + 0.4);
    }

    /** Speed along the look direction plus an upward kick; a zero look
     *  launches straight up. */
    public static Vec3 launch(Vec3 look, double speed, double up) {
        // A zero look gives a unit up vector that is not scaled by speed.
        Vec3 v = look.lengthSqr() < 1.0e-9 ? new Vec3(0.0, 1.0, 0.0)
                : look.normalize().scale(speed);
        // Downward look is clipped, so looking straight down still gives (0, up, 0).
        return new Vec3(v.x, Math.max(v.y, 0.0) + up, v.z);
    }

    /** Clamp a velocity vector to a maximum length. */
    public static Vec3 cap(Vec3 v, double max) {
        double len = v.length();
        // The len > 0 check keeps a zero vector from being divided.
        return len > max && len > 0.0 ? v.scale(max / len) : v;
    }
}
