// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    public final Map<Item, Integer> ticks = new HashMap<>();

    /**
     * Ticks are stored per item and never count down here.
     */
    public void addCooldown(ItemStack stack, int ticks) { this.ticks.put(stack.getItem(), ticks); }
}
