package net.evlaria.content.model;

import java.util.Locale;
import java.util.Optional;

/**
 * The gameplay behaviours a definition can carry.
 */
public enum Behaviour {
    NONE(null),
    /** Grappling hooks are always built on a fishing rod, whatever the configured base. */
    GRAPPLING_HOOK("minecraft:fishing_rod"),
    GRAVITY_GUN(null),
    BLOCK_SWAPPER(null),
    PORTAL_CAKE(null),
    LAUNCH_PAD(null),
    TELEPORT_WAND(null);

    private final String requiredBase;

    Behaviour(String requiredBase) {
        this.requiredBase = requiredBase;
    }

    public Optional<String> requiredBase() {
        return Optional.ofNullable(requiredBase);
    }

    /** The config/log id, e.g. "grappling_hook". */
    public String id() {
        // This lowercased constant name is the accepted config value. Renaming a constant changes
        // which configs parse.
        return name().toLowerCase(Locale.ROOT);
    }

    /** Parses a config value; empty input is {@link #NONE}. */
    public static Optional<Behaviour> parse(String value) {
        // A missing or blank value means NONE. Only a non-blank unknown value yields empty.
        if (value == null || value.isBlank()) return Optional.of(NONE);
        for (Behaviour b : values()) {
            // The input is trimmed and compared case-insensitively, so " Grappling_Hook " matches.
            if (b.id().equals(value.trim().toLowerCase(Locale.ROOT))) return Optional.of(b);
        }
        return Optional.empty();
    }
}
