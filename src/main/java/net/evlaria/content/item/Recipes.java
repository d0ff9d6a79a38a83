package net.evlaria.content.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Logger;

import net.evlaria.content.model.BlockDef;
import net.evlaria.content.model.ContentDefinition;
import net.evlaria.content.model.ItemDef;
import net.evlaria.content.model.RecipeDef;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

/**
 * Registers the crafting recipes the pack defines. The result stack always
 * comes from {@link ContentItems}, so a recipe matches the definition.
 *
 * <p>Recipes are keyed by the content id under the plugin's namespace and
 * can be removed again with {@link #unregister()}. Unknown ingredients are
 * logged and the recipe skipped, never half-registered.
 */
public final class Recipes {

    /**
     * Holds only keys that Bukkit accepted, so unregister() removes nothing it did not add.
     */
    private final List<NamespacedKey> keys = new ArrayList<>();

    public List<NamespacedKey> keys() {
        return List.copyOf(keys);
    }

    public void register(Plugin plugin, ContentItems items, Logger log) {
        ContentDefinition content = items.content();
        for (ItemDef def : content.items().values()) {
            // The supplier defers building the stack until a recipe is known to exist.
            add(plugin, def.id(), def.recipe(), () -> items.createItem(def, 1), log);
        }
        for (BlockDef def : content.blocks().values()) {
            add(plugin, def.id(), def.recipe(), () -> items.createBlock(def, 1), log);
        }
    }

    private void add(Plugin plugin, String id, RecipeDef def, Supplier<ItemStack> result,
                     Logger log) {
        if (def == null) return;
        ItemStack out = result.get();
        // Replaces the 1 used when creating the stack. RecipeDef guarantees a value from 1 to 64.
        out.setAmount(def.amount());

        // Plugin namespace plus bare id. Ids are unique across items and blocks, so keys within a
        // pack do not collide.
        NamespacedKey key = new NamespacedKey(plugin, id);
        ShapedRecipe recipe = new ShapedRecipe(key, out);
        recipe.shape(def.shape().toArray(String[]::new));
        for (Map.Entry<Character, String> e : def.key().entrySet()) {
            Material m = ContentItems.material(e.getValue()).orElse(null);
            // Returns before addRecipe, so a recipe with any unknown ingredient is never
            // registered at all.
            if (m == null) {
                log.warning("Recipe of " + id + ": unknown item " + e.getValue() + ", recipe skipped");
                return;
            }
            // Bukkit rejects a symbol the shape does not use; RecipeDef allows such key entries.
            if (String.join("", def.shape()).indexOf(e.getKey()) >= 0) {
                recipe.setIngredient(e.getKey(), m);
            }
        }
        // A rejected recipe, for example an already used key, is not tracked.
        if (Bukkit.addRecipe(recipe)) keys.add(key);
    }

    public void unregister() {
        keys.forEach(Bukkit::removeRecipe);
        // Cleared so a repeated call does nothing and a new register() starts empty.
        keys.clear();
    }
}
