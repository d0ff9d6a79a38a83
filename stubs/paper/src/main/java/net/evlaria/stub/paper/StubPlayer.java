// Stand-in player implementation (as Bukkit's CraftPlayer).
package net.evlaria.stub.paper;

import java.util.*;
import net.kyori.adventure.resource.ResourcePackRequest;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class StubPlayer extends StubEntity.Living implements Player {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<Material, Integer> cooldownEnds = new HashMap<>();
    private final Set<NamespacedKey> recipes = new LinkedHashSet<>();
    private final List<ResourcePackRequest> packs = new ArrayList<>();
    private GameMode mode = GameMode.SURVIVAL;
    private Locale locale = Locale.US;

    public StubPlayer(String name, Location l) {
        super(name, l);
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); // offline-mode UUID: the same on every run
    }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return mode; }
    public void setGameMode(GameMode m) { mode = m; }
    public Locale locale() { return locale; }
    public void setLocale(Locale l) { locale = l; }
    public void setCooldown(ItemStack item, int ticks) { cooldownEnds.put(item.getType(), Bukkit.getCurrentTick() + ticks); }
    // Ticks left.
    public int getCooldown(Material m) { return Math.max(0, cooldownEnds.getOrDefault(m, 0) - Bukkit.getCurrentTick()); }
    // Counts the keys of registered recipes that were new.
    public int discoverRecipes(Collection<NamespacedKey> keys) { return (int) keys.stream().filter(k -> Bukkit.getRecipe(k) != null && recipes.add(k)).count(); }
    public Set<NamespacedKey> getDiscoveredRecipes() { return Collections.unmodifiableSet(recipes); }
    /**
     * Only records the request and prints each pack URI: unlike Paper, nothing reaches a client
     * and no pack status event follows.
     */
    public void sendResourcePacks(ResourcePackRequest request) { packs.add(request); request.packs().forEach(p -> print("(resource pack " + p.uri() + ")")); }
    public List<ResourcePackRequest> resourcePacks() { return packs; }
}
