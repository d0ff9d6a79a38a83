// Stand-in for Bukkit's Event.
package org.bukkit.event;

import org.bukkit.Bukkit;

public abstract class Event {
    boolean cancelled; // the state of Cancellable events
    public String getEventName() { return getClass().getSimpleName(); }
    // Paper's: fires the event; true when it ends up not cancelled.
    public boolean callEvent() {
        Bukkit.getPluginManager().callEvent(this);
        return !(this instanceof Cancellable c && c.isCancelled());
    }
    public enum Result { DENY, DEFAULT, ALLOW }
}
