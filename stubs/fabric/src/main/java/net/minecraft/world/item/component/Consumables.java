// Stand-in for Minecraft's Consumables.
package net.minecraft.world.item.component;

public final class Consumables {
    public static final Consumable DEFAULT_FOOD = new Consumable(1.6F);
}
