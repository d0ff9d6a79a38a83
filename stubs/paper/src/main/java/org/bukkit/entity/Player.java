// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;

public interface Player extends LivingEntity {
    PlayerInventory getInventory();
    GameMode getGameMode();
    void setGameMode(GameMode mode);
    Locale locale();
    void setCooldown(ItemStack item, int ticks);
    int getCooldown(Material m);
    int discoverRecipes(Collection<NamespacedKey> keys);
    Set<NamespacedKey> getDiscoveredRecipes();
}
