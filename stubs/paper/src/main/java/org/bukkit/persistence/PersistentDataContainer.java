// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

/**
 * This is a class here but an interface in Bukkit, and values are stored as given, with no
 * conversion to a primitive form.
 */
public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, type.getComplexType().cast(value)); }
    // Throws when the stored value is of another type.
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        try {
            return type.getComplexType().cast(values.get(key));
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) { return type.getComplexType().isInstance(values.get(key)); }
    public void copyTo(PersistentDataContainer other, boolean replace) { values.forEach(replace ? other.values::put : other.values::putIfAbsent); }
    public boolean equals(Object o) { return o instanceof PersistentDataContainer p && p.values.equals(values); }
    public int hashCode() { return values.hashCode(); }
    public String toString() { return values.toString(); }
}
