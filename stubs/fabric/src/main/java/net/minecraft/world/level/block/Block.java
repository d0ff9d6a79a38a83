// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3;
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }
    public final BlockState defaultBlockState() { return defaultState; }
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}
    /**
     * Gives null for a block with no item, where the game gives air.
     */
    public Item asItem() { return Item.BY_BLOCK.get(this); }
    public String toString() { return "Block{" + properties.id.location() + "}"; }
}
