/*
 * Turns plugin configuration into an immutable record of behaviour tunables, with a default for
 * every value. Most values come from the behaviours section. The respect-protection flag is read
 * from the configuration root instead.
 */
package net.evlaria.content.behaviour;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/** Tunables for the standard behaviours, read from the {@code behaviours:} config section. */
public record BehaviourSettings(
        boolean respectProtection,
        double hookMaxSpeed, int hookCooldown,
        double gunRange, double gunHoldDistance, double gunLaunchSpeed, boolean gunPlayers, int gunCooldown,
        int swapperCooldown,
        boolean cakeSameWorld,
        double padSpeed, double padUp, int padCooldown,
        double wandRange, int wandCooldown) {

    public static BehaviourSettings from(ConfigurationSection root) {
        ConfigurationSection c = root.getConfigurationSection("behaviours");
        // A missing section is replaced by an empty configuration, so every lookup below falls
        // back to its default instead of failing on null.
        if (c == null) {
            // No section at all: defaults.
            c = new YamlConfiguration();
        }
        // Each key falls back on its own, so a section holding only gravity_gun.range: 12 yields
        // gunRange 12.0 while gunHoldDistance stays 3.0 and gunCooldown stays 10.
        return new BehaviourSettings(
                root.getBoolean("respect-protection", true),
                c.getDouble("grappling_hook.max-speed", 2.2),
                c.getInt("grappling_hook.cooldown-ticks", 20),
                c.getDouble("gravity_gun.range", 8.0),
                c.getDouble("gravity_gun.hold-distance", 3.0),
                c.getDouble("gravity_gun.launch-speed", 2.4),
                c.getBoolean("gravity_gun.players", false),
                c.getInt("gravity_gun.cooldown-ticks", 10),
                c.getInt("block_swapper.cooldown-ticks", 10),
                c.getBoolean("portal_cake.same-world", true),
                c.getDouble("launch_pad.speed", 1.6),
                c.getDouble("launch_pad.up", 0.9),
                c.getInt("launch_pad.cooldown-ticks", 30),
                c.getDouble("teleport_wand.range", 32.0),
                c.getInt("teleport_wand.cooldown-ticks", 40));
    }
}
