// Stand-in for Bukkit's BlockState.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public interface BlockState {
    Block getBlock();
    BlockData getBlockData();
}
