// Stand-in server (as Bukkit's CraftServer); one per test.
package net.evlaria.stub.paper;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StubServer implements Server {
    public static class Console extends StubSender implements ConsoleCommandSender {
        Console() { super("CONSOLE", true); }
    }
    private final PluginManager plugins = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<NamespacedKey, Recipe> recipes = new HashMap<>();
    private final List<StubPlayer> online = new ArrayList<>();
    private final Console console = new Console();
    private final World world = new World("world");
    private PrintStream echo;
    private int tick;

    // Becomes Bukkit's current server, with one empty world.
    public StubServer() { Bukkit.setServer(this); }
    public World world() { return world; }
    public Console console() { return console; }
    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }
    // Prints what the console and players are sent, as "[name] text".
    public void echo(PrintStream out) { echo = console.echo = out; }

    // Creates plugin.yml's main class on dataFolder (null: plugins/<name>), enables it and runs its COMMANDS handlers.
    @SuppressWarnings("unchecked")
    public <T extends JavaPlugin> T enable(Path dataFolder) throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        YamlConfiguration yml = new YamlConfiguration();
        yml.load(new InputStreamReader(cl.getResourceAsStream("plugin.yml"), "UTF-8"));
        String name = yml.getString("name");
        JavaPlugin p = (JavaPlugin) cl.loadClass(yml.getString("main")).getConstructor().newInstance();
        p.init(this, name, (dataFolder != null ? dataFolder : Path.of("plugins", name)).toFile());
        plugins.enablePlugin(p);
        if (p.isEnabled()) p.getLifecycleManager().fire(LifecycleEvents.COMMANDS, () -> (node, description, aliases) -> {
            Set<String> labels = new LinkedHashSet<>(List.of(node.getLiteral(), name.toLowerCase(Locale.ROOT) + ":" + node.getLiteral()));
            labels.addAll(aliases);
            // A label that is already taken is merged into the existing node and still returned,
            // while Paper leaves labels it could not register out of the returned set.
            for (String l : labels) {
                LiteralCommandNode<CommandSourceStack> n = new LiteralCommandNode<>(l, node.getCommand(), node.getRequirement());
                node.getChildren().forEach(n::addChild);
                dispatcher.getRoot().addChild(n);
            }
            return labels;
        });
        return (T) p;
    }
    public void disable() { plugins.getPlugins().forEach(plugins::disablePlugin); }
    // Spawns at (0.5, 65, 0.5); setup runs before the join event (locale, op, position, look, inventory...).
    public StubPlayer join(String name, Consumer<StubPlayer> setup) {
        StubPlayer p = new StubPlayer(name, new Location(world, .5, 65, .5));
        p.echo = echo;
        if (setup != null) setup.accept(p);
        online.add(p);
        p.getWorld().entities.add(p);
        fire(new PlayerJoinEvent(p));
        return p;
    }
    public void quit(Player p) {
        fire(new PlayerQuitEvent(p));
        online.remove(p);
        p.remove();
    }
    public <E extends Event> E fire(E event) { plugins.callEvent(event); return event; }
    public void tick(int n) { for (int i = 0; i < n; i++) scheduler.heartbeat(++tick); }
    // As Paper answers: a syntax error goes to the sender in red and gives false.
    public boolean dispatchCommand(CommandSender sender, String line) {
        try {
            dispatcher.execute(line.replaceFirst("^/", ""), () -> sender);
            return true;
        } catch (CommandSyntaxException e) {
            sender.sendMessage(Component.text(e.getMessage(), NamedTextColor.RED));
            return false;
        }
    }
    public PluginManager getPluginManager() { return plugins; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public int getCurrentTick() { return tick; }
    public boolean addRecipe(Recipe r) { return recipes.putIfAbsent(r.getKey(), r) == null; }
    public boolean removeRecipe(NamespacedKey k) { return recipes.remove(k) != null; }
    public Recipe getRecipe(NamespacedKey k) { return recipes.get(k); }
    public Player getPlayer(UUID id) { return online.stream().filter(p -> p.getUniqueId().equals(id)).findAny().orElse(null); }
    public Player getPlayerExact(String name) { return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findAny().orElse(null); }
    /**
     * A snapshot: later joins and quits do not show in it, unlike Bukkit's live unmodifiable view.
     */
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(online); }
}
