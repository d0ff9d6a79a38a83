// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public boolean ignoreFallImpulse; // set with the impulse's start position
    public Vec3 impulsePos;
    public int impulseGraceTicks;

    public LivingEntity(Level level) { super(level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public void setIgnoreFallDamageFromCurrentImpulse(boolean ignore, Vec3 pos) { ignoreFallImpulse = ignore; impulsePos = pos; }
    public void applyPostImpulseGraceTime(int ticks) { impulseGraceTicks = ticks; }
}
