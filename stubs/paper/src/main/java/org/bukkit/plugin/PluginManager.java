// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Permission> permissions = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();

    /**
     * Unlike Bukkit, a disabled plugin may register here, and handlers inherited from the
     * listener's superclasses are not found.
     */
    public void registerEvents(Listener l, Plugin p) {
        for (Method m : l.getClass().getDeclaredMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            handlers.add(new Handler(p, l, m, h));
        }
        handlers.sort(Comparator.comparing(h -> h.info.priority())); // stable: registration order within a priority
    }
    // Handlers whose parameter type the event is an instance of, LOWEST to MONITOR; a failing handler is logged.
    public void callEvent(Event e) {
        for (Handler h : List.copyOf(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(e) || h.info.ignoreCancelled() && e instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method.invoke(h.listener, e);
            } catch (ReflectiveOperationException x) {
                h.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + e.getEventName() + " to " + h.plugin.getName(), x.getCause());
            }
        }
    }
    /**
     * Names are matched exactly as given, whereas Bukkit lowercases them here and in
     * addPermission.
     */
    public Permission getPermission(String name) { return permissions.get(name); }
    public void addPermission(Permission p) {
        if (permissions.putIfAbsent(p.getName(), p) != null) throw new IllegalArgumentException("The permission " + p.getName() + " is already defined!");
    }
    public List<Plugin> getPlugins() { return List.copyOf(plugins); }
    /**
     * No PluginEnableEvent is fired, and a plugin is listed only on enabling (twice if enabled
     * twice).
     */
    public void enablePlugin(Plugin p) {
        plugins.add(p);
        ((JavaPlugin) p).setEnabled(true);
    }
    // onDisable once; then the plugin's tasks and listeners are gone.
    public void disablePlugin(Plugin p) {
        if (!p.isEnabled()) return;
        ((JavaPlugin) p).setEnabled(false);
        Bukkit.getScheduler().cancelTasks(p);
        handlers.removeIf(h -> h.plugin == p);
    }
}
