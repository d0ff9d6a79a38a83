/*
 * Turns a parsed ContentSpec into registry entries. Each item spec becomes a BehaviourItem under
 * namespace:id, and each block spec becomes a Block or LaunchPadBlock plus a BlockItem under the
 * same id. A creative tab namespace:content then lists everything registered. Items go in before
 * blocks, so the returned list and the tab show items first, and the first entry is the tab icon.
 * The host uses only the size of the returned list, for its log line.
 */
package net.evlaria.fabric.content;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Registers a ContentSpec into real registries: one Item instance per
 * spec item (one code path for all behaviours), a Block + BlockItem per
 * spec block, and one creative tab per namespace that lists exactly the
 * registered content.
 */
final class ContentRegistrar {

    private ContentRegistrar() {}

    static List<Item> register(ContentSpec spec) {
        String ns = spec.namespace();
        List<Item> registered = new ArrayList<>();

        for (ContentSpec.ItemSpec it : spec.items()) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
                    Identifier.fromNamespaceAndPath(ns, it.id()));
            Item.Properties props = new Item.Properties().setId(key);
            // Portal cake becomes food: nutrition 2, saturation modifier 0.1, edible even when
            // full, with the default eating consumable and stacks of 16; eating it is what reaches
            // finishUsingItem in BehaviourItem.
            if (it.behaviour() == ContentSpec.Behaviour.PORTAL_CAKE) {
                props.food(new FoodProperties(2, 0.1F, true), Consumables.DEFAULT_FOOD)
                     .stacksTo(16);
            } else if (it.behaviour() != ContentSpec.Behaviour.NONE) {
                props.stacksTo(1);
            }
            // Only the presence of lore matters here; the shown text comes from the key
            // item.<ns>.<id>.lore, e.g. item.demo.hook.lore.
            if (it.lore() != null) {
                props.component(DataComponents.LORE, new ItemLore(List.of(
                        Component.translatable("item." + ns + "." + it.id() + ".lore")
                                .withStyle(ChatFormatting.GRAY))));
            }
            registered.add(Registry.register(BuiltInRegistries.ITEM, key,
                    new BehaviourItem(props, it.behaviour())));
        }

        for (ContentSpec.BlockSpec b : spec.blocks()) {
            Identifier id = Identifier.fromNamespaceAndPath(ns, b.id());
            // Every block gets the same stone-like settings: hardness 1.5, blast resistance 6.0.
            BlockBehaviour.Properties props = BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, id))
                    .mapColor(MapColor.STONE)
                    .strength(1.5F, 6.0F)
                    .sound(SoundType.STONE);
            // Only LAUNCH_PAD gets custom block code; ContentSpec already refuses any other
            // non-NONE block behaviour.
            Block block = b.behaviour() == ContentSpec.Behaviour.LAUNCH_PAD
                    ? new LaunchPadBlock(props) : new Block(props);
            Registry.register(BuiltInRegistries.BLOCK, id, block);
            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
            // useBlockDescriptionPrefix gives the item the block's translation key, so one name
            // entry serves both.
            BlockItem item = new BlockItem(block,
                    new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
            // Records the block-to-item mapping, so lookups from the block find this item.
            item.registerBlocks(Item.BY_BLOCK, item);
            registered.add(Registry.register(BuiltInRegistries.ITEM, itemKey, item));
        }

        // A spec with no entries gets no tab, since the icon needs a first entry.
        if (!registered.isEmpty()) {
            // This fixed copy is captured by the icon and display lambdas, which run after
            // register has returned.
            List<Item> tabItems = List.copyOf(registered);
            CreativeModeTab tab = FabricCreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + ns))
                    .icon(() -> new ItemStack(tabItems.get(0)))
                    .displayItems((params, output) -> tabItems.forEach(output::accept))
                    .build();
            Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath(ns, "content"), tab);
        }
        return registered;
    }
}
