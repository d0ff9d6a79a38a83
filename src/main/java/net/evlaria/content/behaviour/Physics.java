package net.evlaria.content.behaviour;

import org.bukkit.util.Vector;

/**
 * Vector math for the movement behaviours.
 */
public final class Physics {

    private Physics() {
    }

    /**
     * Grappling-hook pull toward the anchored point. Speed scales with the rope length up to {@code maxSpeed}, a bit of
     * lift is added, and the result is capped.
     */
    public static Vector grapple(Vector from, Vector to, double maxSpeed) {
        Vector d = to.clone().subtract(from);
        double len = d.length();
        // When both points coincide, a small upward hop avoids dividing by zero.
        if (len < 1e-6) {
            return new Vector(0, 0.4, 0);
        }
        // The speed grows with distance. At a length of 10 it is 0.35 + 1.8 = 2.15, and with
        // maxSpeed 2.0 it is clamped to 2.0.
        double speed = Math.min(maxSpeed, 0.35 + len * 0.18);
        Vector v = d.multiply(speed / len);
        v.setY(v.getY() + 0.35); // a touch of lift so the arc clears the lip
        // The cap leaves 0.4 of headroom so the added lift survives capping.
        return cap(v, maxSpeed + 0.4);
    }

    /**
     * Gravity-gun gentle steering: nudge a held entity a fraction of the way toward its target each tick (lerp-and-cap),
     * so it follows the player with some inertia instead of snapping onto their look vector.
     */
    public static Vector steer(Vector current, Vector target, double maxSpeed) {
        // Each tick covers 45% of the gap; for example, 2 blocks away gives 0.9 before capping.
        Vector d = target.clone().subtract(current).multiply(0.45);
        return cap(d, maxSpeed);
    }

    /**
     * Launch pad: {@code speed} along {@code look} (straight up if it has no length), never downward, plus {@code up}.
     */
    public static Vector launch(Vector look, double speed, double up) {
        Vector v = look.clone();
        if (v.lengthSquared() < 1e-9) {
            v = new Vector(0, 1, 0);
        }
        v.normalize().multiply(speed);
        // A downward look becomes horizontal, then up is added; looking down at speed 1 with up
        // 0.5 gives a y of 0.5.
        v.setY(Math.max(v.getY(), 0) + up);
        return v;
    }

    /** Length-clamp a vector to {@code max}, in place. */
    public static Vector cap(Vector v, double max) {
        double len = v.length();
        return len > max && len > 0 ? v.multiply(max / len) : v;
    }
}
