// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block placed;
    private final ItemStack item;
    private final Player player;

    public BlockPlaceEvent(Block placed, BlockState replaced, Block against, ItemStack item, Player player, boolean canBuild, EquipmentSlot hand) {
        // Keeps only placed, item and player; the other arguments are ignored.
        this.placed = placed; this.item = item; this.player = player;
    }
    public Block getBlockPlaced() { return placed; }
    public ItemStack getItemInHand() { return item; }
    public Player getPlayer() { return player; }
}
