/*
 * Holds a shaped recipe and validates it in the compact constructor: 1-3 rows of equal width 1-3,
 * a key entry for every non-space symbol, and an amount from 1 to 64. Any violation throws
 * IllegalArgumentException.
 */
package net.evlaria.content.model;

import java.util.List;
import java.util.Map;

/**
 * A shaped crafting recipe declared by a pack. Ingredients are vanilla
 * material ids; the result is always the pack's own stack.
 */
public record RecipeDef(List<String> shape, Map<Character, String> key, int amount) {
    public RecipeDef {
        // The checks below run on these copies, so the lists the caller passed in cannot change
        // the record later.
        shape = List.copyOf(shape);
        key = Map.copyOf(key);
        if (shape.isEmpty() || shape.size() > 3) {
            throw new IllegalArgumentException("recipe shape needs 1-3 rows");
        }
        int width = shape.get(0).length();
        for (String row : shape) {
            if (row.isEmpty() || row.length() > 3 || row.length() != width) {
                throw new IllegalArgumentException("recipe rows must all have the same length (1-3)");
            }
            for (char c : row.toCharArray()) {
                // Key entries the shape never uses are allowed here.
                if (c != ' ' && !key.containsKey(c)) {
                    throw new IllegalArgumentException(
                            "recipe uses '" + c + "' which is not in the key");
                }
            }
        }
        if (amount < 1 || amount > 64) {
            throw new IllegalArgumentException("recipe amount must be 1-64");
        }
    }
}
