// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result.clone(); }
    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result.clone(); }
    public ShapedRecipe shape(String... shape) {
        if (shape.length < 1 || shape.length > 3 || Arrays.stream(shape).anyMatch(r -> r.isEmpty() || r.length() > 3 || r.length() != shape[0].length()))
            throw new IllegalArgumentException("Bad recipe shape " + Arrays.toString(shape));
        // Ingredients of symbols dropped from the shape stay; Bukkit removes them.
        rows = shape.clone();
        return this;
    }
    public String[] getShape() { return rows.clone(); }
    public ShapedRecipe setIngredient(char c, Material m) {
        if (c == ' ' || String.join("", rows).indexOf(c) < 0) throw new IllegalArgumentException("Symbol does not appear in the shape: " + c);
        ingredients.put(c, new ItemStack(m, 1));
        return this;
    }
    public Map<Character, ItemStack> getIngredientMap() { return new HashMap<>(ingredients); }
}
