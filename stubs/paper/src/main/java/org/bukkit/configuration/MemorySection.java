// Stand-in for Bukkit's MemorySection.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Set<String> getKeys(boolean deep) {
        Set<String> r = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            r.add(k);
            if (deep && v instanceof ConfigurationSection s) s.getKeys(true).forEach(c -> r.add(k + "." + c));
        });
        return r;
    }
    /**
     * The separator is always '.' and there are no defaults, where Bukkit allows another separator
     * and falls back on defaults.
     */
    public Object get(String p) {
        int i = p.indexOf('.');
        return i < 0 ? map.get(p) : map.get(p.substring(0, i)) instanceof ConfigurationSection s ? s.get(p.substring(i + 1)) : null;
    }
    // A Map value becomes a section; null removes.
    public void set(String p, Object v) {
        int i = p.indexOf('.');
        if (i >= 0) section(p.substring(0, i)).set(p.substring(i + 1), v);
        else if (v instanceof Map<?, ?> m) {
            ConfigurationSection s = createSection(p);
            m.forEach((k, x) -> s.set(String.valueOf(k), x));
        } else if (v == null) map.remove(p);
        else map.put(p, v);
    }
    public ConfigurationSection createSection(String p) {
        int i = p.indexOf('.');
        if (i >= 0) return section(p.substring(0, i)).createSection(p.substring(i + 1));
        MemorySection s = new MemorySection();
        map.put(p, s);
        return s;
    }
    private ConfigurationSection section(String k) { ConfigurationSection s = getConfigurationSection(k); return s != null ? s : createSection(k); }
}
