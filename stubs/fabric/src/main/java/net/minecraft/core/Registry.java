// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public static <V, T extends V> T register(Registry<V> r, ResourceKey<V> key, T value) {
        return register(r, key.location(), value);
    }
    public static synchronized <V, T extends V> T register(Registry<V> r, Identifier id, T value) {
        if (r.byId.containsKey(id) || r.byValue.containsKey(value)) throw new IllegalStateException("already registered: " + id);
        r.byId.put(id, value);
        r.byValue.put(value, id);
        return value;
    }
    /**
     * An unknown id gives null here, while Minecraft's defaulted item and block registries give
     * air.
     */
    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return byValue.get(value); }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
