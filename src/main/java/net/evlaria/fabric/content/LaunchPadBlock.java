/*
 * Launches a living entity that steps on it, using the launch item's math but only the horizontal
 * part of the entity's look.
 */
package net.evlaria.fabric.content;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** A block that launches living entities stepping on it along their horizontal look. */
public class LaunchPadBlock extends Block {

    public LaunchPadBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Sneaking skips the launch, and an entity already moving up faster than 0.1 is left
        // alone, so one still rising from a launch is not launched again.
        if (entity instanceof LivingEntity living
                && !entity.isShiftKeyDown()
                && entity.getDeltaMovement().y <= 0.1) {
            Vec3 look = living.getLookAngle();
            // Dropping look.y means pitch has no effect: looking level along +X gives (1.6, 0.9,
            // 0), while looking straight down leaves a zero vector that launch turns into (0, 1.9,
            // 0), straight up.
            living.setDeltaMovement(Physics.launch(new Vec3(look.x, 0.0, look.z), 1.6, 0.9));
            living.hurtMarked = true;
            living.setIgnoreFallDamageFromCurrentImpulse(true, living.position());
            living.applyPostImpulseGraceTime(40);
            // Motion is set on both sides, but only the server plays the sound, to all nearby
            // players.
            if (!level.isClientSide()) {
                level.playSound(null, pos, SoundEvents.FIREWORK_ROCKET_LAUNCH,
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
        super.stepOn(level, pos, state, entity);
    }
}
