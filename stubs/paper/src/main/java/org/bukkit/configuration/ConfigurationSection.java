// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Object get(String path);
    void set(String path, Object value);
    ConfigurationSection createSection(String path);
    default String getString(String path) { return getString(path, null); }
    default String getString(String path, String def) { Object v = get(path); return v != null ? v.toString() : def; }
    default boolean isString(String path) { return get(path) instanceof String; }
    /**
     * The one-argument getters fall back to a fixed 0 or false, while Bukkit first uses the
     * matching value from the section's defaults.
     */
    default int getInt(String path) { return getInt(path, 0); }
    default int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    default double getDouble(String path) { return getDouble(path, 0); }
    default double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    default boolean getBoolean(String path) { return getBoolean(path, false); }
    default boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    default List<String> getStringList(String path) {
        List<String> r = new ArrayList<>();
        if (get(path) instanceof List<?> l) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(String.valueOf(o));
        return r;
    }
    default ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection s ? s : null; }
}
