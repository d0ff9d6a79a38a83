// Stand-in for Paper's LifecycleEventType.
package io.papermc.paper.plugin.lifecycle.event.types;

public interface LifecycleEventType<O, E> {
    String name();
}
