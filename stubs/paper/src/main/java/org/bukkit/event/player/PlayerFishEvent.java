// Stand-in for Bukkit's PlayerFishEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private final FishHook hook;
    private final EquipmentSlot hand;
    private final State state;

    /**
     * caught is ignored, so there is no getCaught as in Bukkit.
     */
    public PlayerFishEvent(Player player, Entity caught, FishHook hook, EquipmentSlot hand, State state) { super(player); this.hook = hook; this.hand = hand; this.state = state; }
    public FishHook getHook() { return hook; }
    public EquipmentSlot getHand() { return hand; }
    public State getState() { return state; }
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, REEL_IN, BITE }
}
