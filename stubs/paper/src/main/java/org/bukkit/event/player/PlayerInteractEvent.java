// Stand-in for Bukkit's PlayerInteractEvent (cancelled = block use denied, as for clicks on air).
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final ItemStack item;
    private final Block block;
    private final BlockFace face;
    private final EquipmentSlot hand;
    private Result useBlock;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace, EquipmentSlot hand) {
        super(who);
        this.action = action; this.item = item; block = clickedBlock; face = clickedFace; this.hand = hand;
        useBlock = clickedBlock == null ? Result.DENY : Result.ALLOW;
    }
    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public Block getClickedBlock() { return block; }
    public BlockFace getBlockFace() { return face; }
    public EquipmentSlot getHand() { return hand; }
    public Result useInteractedBlock() { return useBlock; }
    public void setUseInteractedBlock(Result r) { useBlock = r; }
    public boolean isCancelled() { return useBlock == Result.DENY; }
    /**
     * Only block use changes; Bukkit also denies item use, and uncancelling there keeps an ALLOW
     * where this sets DEFAULT.
     */
    public void setCancelled(boolean c) { useBlock = c ? Result.DENY : Result.DEFAULT; }
}
