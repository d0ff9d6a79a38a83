// Stand-in for Paper's LifecycleEventManager.
package io.papermc.paper.plugin.lifecycle.event;

import java.util.*;
import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

public class LifecycleEventManager<O> {
    private final Map<LifecycleEventType<?, ?>, List<LifecycleEventHandler<?>>> handlers = new HashMap<>();

    public <E> void registerEventHandler(LifecycleEventType<? super O, ? extends E> type, LifecycleEventHandler<? super E> handler) {
        handlers.computeIfAbsent(type, t -> new ArrayList<>()).add(handler);
    }
    // Stand-in hook for the server.
    @SuppressWarnings("unchecked")
    public <E> void fire(LifecycleEventType<?, E> type, E event) {
        handlers.getOrDefault(type, List.of()).forEach(h -> ((LifecycleEventHandler<E>) h).run(event));
    }
}
