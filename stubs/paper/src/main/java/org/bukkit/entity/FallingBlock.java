// Stand-in for Bukkit's FallingBlock.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;

public interface FallingBlock extends Entity {
	BlockData getBlockData();
	void setBlockData(BlockData d);
	boolean getDropItem();
	void setDropItem(boolean drop);
	boolean canHurtEntities();
	void setHurtEntities(boolean hurt);
}
