package net.evlaria.content.model;

/**
 * A custom item: a vanilla {@code base} whose item model is the pack's own
 * {@code <namespace>:<id>}, carrying an optional behaviour.
 *
 * @param id       config id, unique within the pack
 * @param base     vanilla base material, e.g. "minecraft:stick"
 * @param name     display name
 * @param lore     optional lore line
 * @param behaviour declarative behaviour the plugin implements
 * @param recipe   optional crafting recipe
 */
public record ItemDef(
        String id,
        String base,
        Localized name,
        Localized lore,
        Behaviour behaviour,
        RecipeDef recipe) {
}
