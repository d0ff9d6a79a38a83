package net.evlaria.content.behaviour;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.phys.Vec3;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** The movement math of both programs, and the plugin's tunables. */
class PhysicsTest {

    private static void assertVector(double x, double y, double z, Vector v) {
        assertEquals(x, v.getX(), 1e-9);
        assertEquals(y, v.getY(), 1e-9);
        assertEquals(z, v.getZ(), 1e-9);
    }

    private static void assertVec3(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.x, 1e-9);
        assertEquals(y, v.y, 1e-9);
        assertEquals(z, v.z, 1e-9);
    }

    @Test
    void paperGrappleScalesWithDistanceLiftsAndCaps() {
        assertVector(0, 0.4, 0, Physics.grapple(new Vector(1, 2, 3), new Vector(1, 2, 3), 2.2));
        // 5 blocks: 0.35 + 0.9 = 1.25 along x, plus 0.35 lift.
        assertVector(1.25, 0.35, 0, Physics.grapple(new Vector(0, 0, 0), new Vector(5, 0, 0), 2.2));
        // Far away the speed stops at maxSpeed.
        assertVector(2.2, 0.35, 0, Physics.grapple(new Vector(0, 0, 0), new Vector(40, 0, 0), 2.2));
    }

    @Test
    void paperLaunchSteerAndCap() {
        assertVector(1.6, 0.9, 0, Physics.launch(new Vector(3, 0, 0), 1.6, 0.9));
        assertVector(0, 0.9, 0, Physics.launch(new Vector(0, -1, 0), 1.6, 0.9));
        assertVector(0, 2.5, 0, Physics.launch(new Vector(), 1.6, 0.9));
        assertVector(0.9, 0, 0, Physics.steer(new Vector(0, 0, 0), new Vector(2, 0, 0), 1.6));
        assertVector(1.6, 0, 0, Physics.steer(new Vector(0, 0, 0), new Vector(10, 0, 0), 1.6));
        assertVector(0, 0, 0, Physics.cap(new Vector(), 1));
    }

    @Test
    void fabricGrappleAndLaunch() {
        assertVec3(0, 0.4, 0, net.evlaria.fabric.content.Physics.grapple(new Vec3(0, 0, 0), new Vec3(0, 0, 0), 2.2));
        assertVec3(1.25, 0.35, 0, net.evlaria.fabric.content.Physics.grapple(new Vec3(0, 0, 0), new Vec3(5, 0, 0), 2.2));
        assertVec3(0, 2.55, 0, net.evlaria.fabric.content.Physics.grapple(new Vec3(0, 0, 0), new Vec3(0, 40, 0), 2.2));
        assertVec3(0, 0.9, 1.6, net.evlaria.fabric.content.Physics.launch(new Vec3(0, 0, 2), 1.6, 0.9));
        assertVec3(0, 0.9, 0, net.evlaria.fabric.content.Physics.launch(new Vec3(0, -1, 0), 1.6, 0.9));
        // A zero look is a unit vector up, not scaled by the speed.
        assertVec3(0, 1.9, 0, net.evlaria.fabric.content.Physics.launch(new Vec3(0, 0, 0), 1.6, 0.9));
    }

    @Test
    void settingsReadTheConfigOrTheirDefaults() throws Exception {
        BehaviourSettings defaults = BehaviourSettings.from(new YamlConfiguration());
        assertEquals(new BehaviourSettings(true, 2.2, 20, 8.0, 3.0, 2.4, false, 10, 10, true, 1.6, 0.9, 30, 32.0, 40),
                defaults);
        YamlConfiguration cfg = new YamlConfiguration();
        cfg.loadFromString("respect-protection: false\nbehaviours: {gravity_gun: {range: 5, players: true},"
                + " teleport_wand: {cooldown-ticks: 0}}");
        BehaviourSettings s = BehaviourSettings.from(cfg);
        assertEquals(false, s.respectProtection());
        assertEquals(5.0, s.gunRange());
        assertEquals(true, s.gunPlayers());
        assertEquals(0, s.wandCooldown());
        assertEquals(2.2, s.hookMaxSpeed());
    }
}
