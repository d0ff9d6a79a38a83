package net.evlaria.content.item;

import io.papermc.paper.datacomponent.DataComponentTypes;
import io.papermc.paper.datacomponent.item.Consumable;
import io.papermc.paper.datacomponent.item.ItemLore;
import io.papermc.paper.datacomponent.item.consumable.ItemUseAnimation;

import java.util.List;
import java.util.Optional;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.evlaria.content.model.Behaviour;
import net.evlaria.content.model.BlockDef;
import net.evlaria.content.model.ContentDefinition;
import net.evlaria.content.model.ItemDef;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * Builds and interrogates the items/blocks defined in the active pack.
 *
 * <p>An item gets its <em>appearance</em> from a model in the pack's own
 * namespace, but its <em>identity</em> and <em>behaviour</em> from a
 * PersistentDataContainer tag ({@link #idOf}) and the definition behind it.
 */
public final class ContentItems {

    private final ContentDefinition content;
    private final NamespacedKey idKey;

    public ContentItems(Plugin plugin, ContentDefinition content) {
        this.content = content;
        // The key lives in the plugin's namespace, not the pack's, so the tag is found again even
        // if the pack namespace changes between loads.
        this.idKey = new NamespacedKey(plugin, "content_id");
    }

    public ContentDefinition content() {
        return content;
    }

    /** PDC key under which the content id is stored in every item. */
    public NamespacedKey idKey() {
        return idKey;
    }

    /**
     * Resolves a vanilla material id. Materials that are not items are
     * rejected, since an inventory stack of them would be invalid.
     */
    public static Optional<Material> material(String vanillaId) {
        Material m = Material.matchMaterial(vanillaId);
        return (m != null && m.isItem()) ? Optional.of(m) : Optional.empty();
    }

    /** The vanilla material an item is built on (behaviour-enforced where set). */
    public static Material baseOf(ItemDef def) {
        // A behaviour's required base overrides the configured one. For example, GRAPPLING_HOOK
        // with base "minecraft:stick" builds on a fishing rod. If the material is not an item, it
        // falls back to PAPER, so a stack can always be built.
        return material(def.behaviour().requiredBase().orElse(def.base())).orElse(Material.PAPER);
    }

    /** The real block a custom block is displayed as. */
    public static Material backingOf(BlockDef def) {
        Material m = Material.matchMaterial(def.backing());
        // The backing must be a block, an item and solid all at once. An item is needed so the
        // stack is valid in inventories. Anything else becomes STONE.
        return (m != null && m.isBlock() && m.isItem() && m.isSolid()) ? m : Material.STONE;
    }

    /** Creates a stack for a definition id (item or block), empty if unknown. */
    public Optional<ItemStack> create(String rawId, int amount) {
        // Accepts both "<namespace>:id" and a bare id. Items are looked up before blocks; the
        // parser rejects an id used by both.
        String id = content.stripNamespace(rawId);
        Optional<ItemDef> item = content.item(id);
        if (item.isPresent()) return Optional.of(createItem(item.get(), amount));
        Optional<BlockDef> block = content.block(id);
        if (block.isPresent()) return Optional.of(createBlock(block.get(), amount));
        return Optional.empty();
    }

    public ItemStack createItem(ItemDef def, int amount) {
        // An amount of zero or less becomes 1. Larger amounts are passed through unchanged.
        ItemStack stack = ItemStack.of(baseOf(def), Math.max(1, amount));
        decorate(stack, def.id(), "item", def.name().en());
        if (def.lore() != null) {
            // Translatable lore line with the English text as fallback.
            String key = "item." + content.namespace() + "." + def.id() + ".lore";
            stack.setData(DataComponentTypes.LORE, ItemLore.lore(List.of(
                    Component.translatable(key, def.lore().en()).color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false))));
        }
        if (def.behaviour() == Behaviour.PORTAL_CAKE) {
            // Edible: eat animation with consume particles.
            stack.setData(DataComponentTypes.CONSUMABLE, Consumable.consumable()
                    .consumeSeconds(1.2F)
                    .animation(ItemUseAnimation.EAT)
                    .hasConsumeParticles(true)
                    .build());
        }
        return stack;
    }

    public ItemStack createBlock(BlockDef def, int amount) {
        ItemStack stack = ItemStack.of(backingOf(def), Math.max(1, amount));
        decorate(stack, def.id(), "block", def.name().en());
        return stack;
    }

    /**
     * Model + localized name + the identity tag — the common part of every
     * custom stack.
     */
    private void decorate(ItemStack stack, String id, String kind, String fallbackName) {
        String ns = content.namespace();
        stack.setData(DataComponentTypes.ITEM_MODEL, Key.key(ns, id));
        // The name key is "item.<ns>.<id>" or "block.<ns>.<id>". name() must build the same keys,
        // or chat names and stack names diverge.
        stack.setData(DataComponentTypes.ITEM_NAME, Component.translatable(kind + "." + ns + "." + id,
                fallbackName));
        // Stores the bare id, so idOf results feed straight into content.item/block without
        // stripping.
        stack.editPersistentDataContainer(pdc -> pdc.set(idKey, PersistentDataType.STRING, id));
    }

    /** Display name of a definition without creating a stack. */
    public Optional<Component> name(String rawId) {
        // Must mirror the translation keys built in decorate().
        String id = content.stripNamespace(rawId);
        String ns = content.namespace();
        Optional<Component> item = content.item(id).map(d ->
                Component.translatable("item." + ns + "." + id, d.name().en()));
        if (item.isPresent()) return item;
        return content.block(id).map(d ->
                Component.translatable("block." + ns + "." + id, d.name().en()));
    }

    /** The content id tagged on a stack, if it is one of this pack's. */
    public Optional<String> idOf(ItemStack stack) {
        // A null or empty stack yields empty before its data container is read.
        if (stack == null || stack.isEmpty()) return Optional.empty();
        String id = stack.getPersistentDataContainer().get(idKey, PersistentDataType.STRING);
        // Only reads the tag. An id absent from the current pack still comes back here, while
        // itemOf/blockOf then return empty.
        return Optional.ofNullable(id);
    }

    /** The item definition behind a stack, if any. */
    public Optional<ItemDef> itemOf(ItemStack stack) {
        return idOf(stack).flatMap(content::item);
    }

    /** The block definition behind a stack, if any. */
    public Optional<BlockDef> blockOf(ItemStack stack) {
        return idOf(stack).flatMap(content::block);
    }

    /** Whether the stack is an item carrying the given behaviour. */
    public boolean has(ItemStack stack, Behaviour behaviour) {
        // False for blocks, untagged stacks and ids unknown to the pack.
        return itemOf(stack).map(d -> d.behaviour() == behaviour).orElse(false);
    }
}
