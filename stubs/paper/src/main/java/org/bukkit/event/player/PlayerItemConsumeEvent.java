// Stand-in for Bukkit's PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;

    /**
     * hand is ignored and cannot be read back.
     */
    public PlayerItemConsumeEvent(Player player, ItemStack item, EquipmentSlot hand) { super(player); this.item = item; }
    public ItemStack getItem() { return item.clone(); }
}
