// Stand-in for the Bukkit facade.
package org.bukkit;

import java.util.*;
import net.evlaria.stub.paper.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static StubServer server;
    private Bukkit() {}
    /**
     * Bukkit's own setServer throws UnsupportedOperationException once a server is set.
     */
    public static void setServer(StubServer s) { server = s; } // a fresh server may replace the old one
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static int getCurrentTick() { return server.getCurrentTick(); }
    public static boolean addRecipe(Recipe r) { return server.addRecipe(r); }
    public static boolean removeRecipe(NamespacedKey k) { return server.removeRecipe(k); }
    public static Recipe getRecipe(NamespacedKey k) { return server.getRecipe(k); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
