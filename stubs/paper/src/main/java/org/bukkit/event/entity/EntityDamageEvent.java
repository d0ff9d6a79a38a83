// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityDamageEvent extends Event implements Cancellable {
    private final Entity entity;
    private final DamageCause cause;

    /**
     * The damage amount is ignored and cannot be read back.
     */
    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { entity = damagee; this.cause = cause; }
    public Entity getEntity() { return entity; }
    public DamageCause getCause() { return cause; }
    public enum DamageCause { CONTACT, ENTITY_ATTACK, FALL, FIRE, LAVA, DROWNING, VOID, CUSTOM }
}
