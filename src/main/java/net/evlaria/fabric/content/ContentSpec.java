/*
 * Parses content.json text into an immutable record tree and rejects bad input by throwing a
 * runtime exception, which the host catches and logs. parse reads the namespace, then items, then
 * blocks. The helpers str, opt, arr and text decide per key whether a value is required, optional
 * or defaulted. checkId limits the namespace and every id to lowercase letters, digits and
 * underscores.
 */
package net.evlaria.fabric.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The content description a mod ships in its jar (content.json).
 */
public record ContentSpec(String namespace, List<ItemSpec> items, List<BlockSpec> blocks) {

    public enum Behaviour {
        NONE,
        GRAPPLING_HOOK,
        GRAVITY_GUN,
        BLOCK_SWAPPER,
        PORTAL_CAKE,
        LAUNCH_PAD,
        TELEPORT_WAND;

        /**
         * Missing or blank means NONE; other text is trimmed and upper-cased, so " launch_pad "
         * gives LAUNCH_PAD, and an unknown name is rethrown with the original text.
         */
        static Behaviour parse(String s) {
            if (s == null || s.isBlank()) {
                return NONE;
            }
            try {
                return Behaviour.valueOf(s.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("unknown behaviour '" + s + "'");
            }
        }
    }

    /**
     * text always sets en; de may be null.
     */
    public record Text(String en, String de) {}

    public record ItemSpec(String id, String base, Text name, Text lore, Behaviour behaviour) {}

    public record BlockSpec(String id, Text name, Behaviour behaviour) {}

    /**
     * Must match the whole string, so "Hook", "my-item" and "" all fail.
     */
    private static final Pattern ID = Pattern.compile("[a-z0-9_]+");

    public static ContentSpec parse(String json) {
        JsonElement el = JsonParser.parseString(json);
        if (!el.isJsonObject()) {
            throw new IllegalArgumentException("content.json must be an object");
        }
        JsonObject root = el.getAsJsonObject();
        String ns = str(root, "namespace");
        checkId(ns, "namespace");

        List<ItemSpec> items = new ArrayList<>();
        // Missing or non-array items means zero items; each element must be an object, or
        // getAsJsonObject throws.
        for (JsonElement e : arr(root, "items")) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "id");
            checkId(id, "item id");
            // base defaults to minecraft:stick; lore is null when absent or JSON null.
            items.add(new ItemSpec(id,
                    o.has("base") ? str(o, "base") : "minecraft:stick",
                    text(o, "name"),
                    o.has("lore") && !o.get("lore").isJsonNull() ? text(o, "lore") : null,
                    Behaviour.parse(opt(o, "behaviour"))));
        }

        List<BlockSpec> blocks = new ArrayList<>();
        for (JsonElement e : arr(root, "blocks")) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "id");
            checkId(id, "block id");
            Behaviour b = Behaviour.parse(opt(o, "behaviour"));
            // Blocks accept only NONE or LAUNCH_PAD, the two kinds ContentRegistrar can build.
            if (b != Behaviour.NONE && b != Behaviour.LAUNCH_PAD) {
                throw new IllegalArgumentException("block " + id + ": only none or launch_pad");
            }
            blocks.add(new BlockSpec(id, text(o, "name"), b));
        }
        // Both lists become unmodifiable copies.
        return new ContentSpec(ns, List.copyOf(items), List.copyOf(blocks));
    }

    private static void checkId(String id, String what) {
        if (!ID.matcher(id).matches()) {
            throw new IllegalArgumentException(what + " must match [a-z0-9_]+: " + id);
        }
    }

    /**
     * Any primitive is read as a string, so 5 becomes "5"; absent, null, object or array values
     * all report "missing".
     */
    private static String str(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonPrimitive()) {
            throw new IllegalArgumentException("missing " + k);
        }
        return o.get(k).getAsString();
    }

    private static String opt(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /**
     * Accepts "Hook", giving Text("Hook", null), or {"en":"Hook","de":"Haken"}; an object without
     * en throws through str.
     */
    private static Text text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonPrimitive()) {
            return new Text(e.getAsString(), null);
        }
        if (e != null && e.isJsonObject()) {
            JsonObject t = e.getAsJsonObject();
            return new Text(str(t, "en"), opt(t, "de"));
        }
        throw new IllegalArgumentException("missing " + k);
    }
}
