// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.Logger;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Lacks Bukkit's saveConfig and reloadConfig, among others.
 */
public interface Plugin {
    String getName();
    File getDataFolder();
    InputStream getResource(String path);
    FileConfiguration getConfig();
    void saveDefaultConfig();
    Logger getLogger();
    Server getServer();
    boolean isEnabled();
    void onEnable();
    void onDisable();
    LifecycleEventManager<Plugin> getLifecycleManager();
}
