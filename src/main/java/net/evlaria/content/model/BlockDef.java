package net.evlaria.content.model;

/**
 * A custom block, displayed as a real, solid vanilla block carrying the
 * pack's model. A {@code backing} that is not a solid block item falls back
 * to stone.
 */
public record BlockDef(
        String id,
        String backing,
        Localized name,
        Behaviour behaviour,
        RecipeDef recipe) {
}
