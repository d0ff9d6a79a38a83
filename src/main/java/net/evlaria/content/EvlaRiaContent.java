/*
 * Bukkit plugin entry point that reads the content definition, builds the item, block, behaviour
 * and recipe registries from it, and exposes them through accessors. The registries are fields set
 * in onEnable in dependency order: blocks take the items, and behaviours take both plus the
 * messages. Listeners, permissions and the command tree are registered only after that succeeds.
 * onDisable releases behaviours, recipes and the block index, and copes with an onEnable that
 * stopped early.
 */
package net.evlaria.content;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import net.evlaria.content.behaviour.BehaviourSettings;
import net.evlaria.content.behaviour.Behaviours;
import net.evlaria.content.block.CustomBlocks;
import net.evlaria.content.command.ContentCommands;
import net.evlaria.content.item.ContentItems;
import net.evlaria.content.item.Recipes;
import net.evlaria.content.model.ContentDefinition;
import net.evlaria.content.model.ContentParser;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit wiring for the content layer.
 * <p>
 * {@link #onEnable()} parses {@code content.yml} (a data folder override wins
 * over the bundled default), registers items and blocks, registers recipes and
 * the resource pack, wires the behaviours and the {@code /nccontent} command
 * tree, and logs every item whose behaviour requires a different base than the
 * configured one — a mismatch is surfaced on the console, never fatal.
 */
public class EvlaRiaContent extends JavaPlugin implements Listener {

    /**
     * These fields stay null until parsing succeeds and remain null if onEnable returns early, so
     * onDisable and any accessor caller must allow for null.
     */
    private ContentItems items;
    private CustomBlocks blocks;
    private Behaviours behaviours;
    private final Recipes recipes = new Recipes();
    private Messages messages;

    @Override
    public void onEnable() {
        // Runs first because BehaviourSettings.from and ResourcePack.fromConfig both read
        // getConfig() further down.
        saveDefaultConfig();
        messages = new Messages(this);

        ContentDefinition content;
        try {
            content = ContentParser.parse(readContent());
        } catch (ContentParser.ContentException | IOException e) {
            getLogger().log(Level.SEVERE, "Invalid content.yml, plugin disabled: " + e.getMessage());
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Construction order matters: CustomBlocks needs the finished ContentItems, and Behaviours
        // needs both plus messages.
        this.items = new ContentItems(this, content);
        this.blocks = new CustomBlocks(this, items);
        this.behaviours = new Behaviours(this, items, blocks, messages, BehaviourSettings.from(getConfig()));
        // Registers recipes into the final Recipes instance, whose keys onJoin later hands to
        // joining players.
        recipes.register(this, items, getLogger());

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(blocks, this);
        pm.registerEvents(behaviours, this);
        // Registers this class itself so onJoin receives join events.
        pm.registerEvents(this, this);
        // A null pack means no valid URL is configured, and no pack listener is registered.
        ResourcePack pack = ResourcePack.fromConfig(getConfig(), getLogger());
        if (pack != null) {
            pm.registerEvents(pack, this);
        }

        registerPermissions();
        registerCommands();

        // Report items whose behaviour requires a base other than the configured one.
        for (var def : content.items().values()) {
            // requiredBase is optional: nothing is logged when it is empty or equals the
            // configured base, and a mismatch is only logged at info level.
            def.behaviour().requiredBase()
               .filter(required -> !required.equals(def.base()))
               .ifPresent(required -> getLogger().info(def.id()
                       + ": behaviour " + def.behaviour().id()
                       + " uses base " + required));
        }

        getLogger().info("Loaded " + content.items().size() + " items"
                + " and " + content.blocks().size() + " blocks"
                + " (namespace " + content.namespace() + ")");
    }

    @Override
    public void onDisable() {
        // Null when onEnable bailed out after a content error.
        if (behaviours != null) {
            behaviours.shutdown();
        }
        // Needs no guard because recipes is final and created with the plugin instance.
        recipes.unregister();
        if (blocks != null) {
            // Clears the placed-block index so no entries outlive the plugin instance.
            blocks.index().clear();
        }
    }

    /** A user override in the data folder wins over the bundled default. */
    private String readContent() throws IOException {
        File override = new File(getDataFolder(), "content.yml");
        // Only a regular file counts, so a directory with this name falls through to the bundled
        // copy.
        if (override.isFile()) {
            getLogger().info("Using content.yml from " + override.getPath());
            return Files.readString(override.toPath(), StandardCharsets.UTF_8);
        }
        // getResource returns null when the jar lacks the entry, which becomes an IOException
        // handled like a parse error in onEnable.
        try (InputStream in = getResource("content.yml")) {
            if (in == null) {
                throw new IOException("content.yml missing from the jar");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void registerPermissions() {
        PluginManager pm = getServer().getPluginManager();
        Map.of("evlaria.content.give", PermissionDefault.OP,
                "evlaria.content.list", PermissionDefault.TRUE,
                "evlaria.content.use", PermissionDefault.TRUE)
                .forEach((name, def) -> {
                    // Skips names that are already registered, for example by another source, so
                    // the same permission is not added twice.
                    if (pm.getPermission(name) == null) {
                        pm.addPermission(new Permission(name, def));
                    }
                });
    }

    private void registerCommands() {
        try {
            // The command reads items and blocks through suppliers, so it sees the fields' current
            // values whenever it runs rather than values captured at registration.
            getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> event.registrar().register(
                    ContentCommands.build(() -> items, () -> blocks, messages),
                    "Give and list EvlaRia custom items", List.of()));
        } catch (UnsupportedOperationException e) {
            // Without the lifecycle API the plugin keeps running and only the command is missing.
            getLogger().warning("Command lifecycle API unavailable, /nccontent not registered: " + e.getMessage());
        }
    }

    /** Surfaces the recipe book entries when discover-recipes is enabled. */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Defaults to true when the key is absent, and skips the call when no recipe was
        // registered.
        if (getConfig().getBoolean("discover-recipes", true) && !recipes.keys().isEmpty()) {
            e.getPlayer().discoverRecipes(recipes.keys());
        }
    }

    /**
     * These accessors return null for registries if onEnable aborted.
     */
    public ContentItems items() {
        return items;
    }

    public CustomBlocks blocks() {
        return blocks;
    }

    public Behaviours behaviours() {
        return behaviours;
    }

    public Messages messages() {
        return messages;
    }

    public Recipes recipes() {
        return recipes;
    }
}
