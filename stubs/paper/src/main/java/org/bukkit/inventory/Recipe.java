// Stand-in for Bukkit's Recipe (with Keyed's getKey).
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public interface Recipe {
    ItemStack getResult();
    NamespacedKey getKey();
}
