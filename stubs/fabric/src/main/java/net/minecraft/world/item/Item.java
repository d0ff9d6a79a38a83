// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Map<DataComponentType<?>, Object> components;

    public Item(Properties p) {
        Objects.requireNonNull(p.id, "Item id not set");
        components = Map.copyOf(p.components);
    }
    public Item asItem() { return this; }
    public String toString() { return "" + BuiltInRegistries.ITEM.getKey(this); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public int getDefaultMaxStackSize() { return get(DataComponents.MAX_STACK_SIZE); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult interactLivingEntity(ItemStack s, Player p, LivingEntity e, InteractionHand h) {
        return InteractionResult.PASS;
    }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Shrinks by one only when the item has food, with no effects, and even in creative mode;
        // the game consumes through the consumable component and skips the shrink for creative
        // players.
        if (get(DataComponents.FOOD) != null) stack.shrink(1); // eaten
        return stack;
    }

    public static class Properties {
        ResourceKey<Item> id;
        final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        /**
         * Has no effect here, unlike the game, where it switches the item's description key to the
         * block's.
         */
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties stacksTo(int n) { return component(DataComponents.MAX_STACK_SIZE, n); }
        public Properties food(FoodProperties food, Consumable c) {
            return component(DataComponents.FOOD, food).component(DataComponents.CONSUMABLE, c);
        }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
