// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

/**
 * Only the complex type exists here; Bukkit's primitive type and conversion methods are absent.
 */
public interface PersistentDataType<P, C> {
    Class<C> getComplexType();

    PersistentDataType<String, String> STRING = () -> String.class;
}
