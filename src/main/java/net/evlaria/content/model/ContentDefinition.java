package net.evlaria.content.model;

import java.util.Map;
import java.util.Optional;

/**
 * A validated content pack: the namespace + item/block definitions.
 * IDs are bare (no namespace prefix).
 */
public record ContentDefinition(
        String namespace,
        Map<String, ItemDef> items,
        Map<String, BlockDef> blocks) {

    public Optional<ItemDef> item(String id) {
        return Optional.ofNullable(items.get(id));
    }

    public Optional<BlockDef> block(String id) {
        return Optional.ofNullable(blocks.get(id));
    }

    /** Removes this pack's "<namespace>:" prefix from the head of an id. */
    public String stripNamespace(String id) {
        String prefix = namespace + ":";
        // Strips only this pack's prefix, and only once. "minecraft:stick" or another namespace is
        // returned unchanged and then fails lookup.
        return id.startsWith(prefix) ? id.substring(prefix.length()) : id;
    }

    public int size() {
        // Plain sum; the parser keeps ids distinct across both maps.
        return items.size() + blocks.size();
    }
}
