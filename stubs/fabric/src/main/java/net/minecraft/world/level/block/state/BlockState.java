// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock) {
    public boolean isAir() { return getBlock.properties.air; }
    public FluidState getFluidState() { return new FluidState(!getBlock.properties.liquid); }
    public float getDestroySpeed(Level level, BlockPos pos) { return getBlock.properties.destroyTime; }
    public boolean hasBlockEntity() { return getBlock.hasBlockEntity; }
    /**
     * Shapes are only empty or a full cell here; the game gives the block's actual collision
     * shape.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!getBlock.properties.hasCollision); }
}
