// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import org.bukkit.Server;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final LifecycleEventManager<Plugin> lifecycle = new LifecycleEventManager<>();
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    // Stand-in for the loader's set-up; the logger prints "[name] LEVEL: message".
    public final void init(Server server, String name, File dataFolder) {
        this.server = server; this.name = name; this.dataFolder = dataFolder;
        logger = new Logger(name, null) {
            public void log(LogRecord r) {
                System.out.println("[" + name + "] " + r.getLevel() + ": " + r.getMessage());
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }
        };
    }
    public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public LifecycleEventManager<Plugin> getLifecycleManager() { return lifecycle; }
    public boolean isEnabled() { return enabled; }
    public void onEnable() {}
    public void onDisable() {}
    public final void setEnabled(boolean e) {
        if (enabled == e) return;
        enabled = e;
        if (e) onEnable(); else onDisable();
    }
    public InputStream getResource(String path) { return getClass().getClassLoader().getResourceAsStream(path); }
    // Copies the bundled config.yml unless the data folder has one.
    public void saveDefaultConfig() {
        File f = new File(dataFolder, "config.yml");
        if (f.exists()) return;
        // If config.yml is missing from the classpath, Files.copy throws NullPointerException,
        // where Bukkit throws IllegalArgumentException.
        try (InputStream in = getResource("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, f.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    /**
     * Unlike Bukkit, the bundled config.yml is not set as defaults, so keys absent from the data
     * folder's file read as unset.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
}
