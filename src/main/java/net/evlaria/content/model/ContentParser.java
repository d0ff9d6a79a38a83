/*
 * Turns pack YAML into an immutable ContentDefinition and stops at the first rule violation with a
 * ContentException whose message names the offending path. The string overload only loads the YAML
 * and passes the tree to the section overload. That overload checks the namespace, then walks
 * items and then blocks in config order, using the static helpers for ids, behaviours, localized
 * text and recipes. Items must be parsed before blocks, because a block is rejected when an item
 * already uses its id.
 */
package net.evlaria.content.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Validates a parsed config tree into a {@link ContentDefinition}. Every
 * rule violation becomes a single message naming its path.
 */
public final class ContentParser {

    /**
     * Bare ids: lowercase letters, digits and underscore only, at least one character; used for
     * the namespace and every item and block id.
     */
    private static final Pattern ID = Pattern.compile("[a-z0-9_]+");
    /**
     * Vanilla references need the explicit prefix, so "stick" fails while "minecraft:stick"
     * passes; only the form is checked, not whether such a material exists.
     */
    private static final Pattern VANILLA = Pattern.compile("minecraft:[a-z0-9_]+");

    private ContentParser() {}

    /**
     * Parses and validates pack YAML from a string.
     *
     * @throws ContentException on malformed YAML or any rule violation
     */
    public static ContentDefinition parse(String yaml) throws ContentException {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            cfg.loadFromString(yaml);
        } catch (InvalidConfigurationException e) {
            throw new ContentException("content.yml is not valid YAML: " + e.getMessage());
        }
        return parse(cfg);
    }

    /**
     * Validates an already-parsed config tree.
     *
     * @throws ContentException on the FIRST rule violation (with its path)
     */
    public static ContentDefinition parse(ConfigurationSection root) throws ContentException {
        // A missing namespace defaults to "", which fails the ID pattern, so the namespace is
        // effectively required.
        String ns = root.getString("namespace", "");
        if (!ID.matcher(ns).matches()) {
            throw new ContentException("namespace must match [a-z0-9_]+ (got '" + ns + "')");
        }

        Map<String, ItemDef> items = new LinkedHashMap<>();
        // A missing items or blocks section yields an empty map rather than an error.
        ConfigurationSection itemsSec = root.getConfigurationSection("items");
        if (itemsSec != null) {
            for (String id : itemsSec.getKeys(false)) {
                ConfigurationSection s = section(itemsSec, id, "items");
                String where = "items." + id;
                // Runs after section(), so an entry that is not a mapping reports "must be a
                // mapping" before any id-format error.
                checkId(id, where);

                // A missing base defaults to "" and so fails the VANILLA check.
                String base = s.getString("base", "");
                if (!VANILLA.matcher(base).matches()) {
                    throw new ContentException(where + ".base must be minecraft:<item>");
                }
                Behaviour behaviour = behaviour(s, where);

                items.put(id, new ItemDef(
                        id, base,
                        localized(s, "name", where, true),
                        localized(s, "lore", where, false),
                        behaviour,
                        recipe(s, where)));
            }
        }

        Map<String, BlockDef> blocks = new LinkedHashMap<>();
        ConfigurationSection blocksSec = root.getConfigurationSection("blocks");
        if (blocksSec != null) {
            for (String id : blocksSec.getKeys(false)) {
                ConfigurationSection s = section(blocksSec, id, "blocks");
                String where = "blocks." + id;
                checkId(id, where);
                // Only catches the clash because the items map is already complete at this point.
                if (items.containsKey(id)) {
                    // One namespace = one id, across items and blocks.
                    throw new ContentException(where + ": an item with the same id exists");
                }

                // Unlike an item base, a missing backing defaults to minecraft:stone.
                String backing = s.getString("backing", "minecraft:stone");
                if (!VANILLA.matcher(backing).matches()) {
                    throw new ContentException(where + ".backing must be minecraft:<block>");
                }
                Behaviour behaviour = behaviour(s, where);
                // Blocks accept only NONE, which is also the default, or LAUNCH_PAD.
                if (behaviour != Behaviour.NONE && behaviour != Behaviour.LAUNCH_PAD) {
                    throw new ContentException(where + ".behaviour: blocks support only none or launch_pad");
                }

                blocks.put(id, new BlockDef(
                        id, backing,
                        localized(s, "name", where, true),
                        behaviour,
                        recipe(s, where)));
            }
        }

        // The maps are local to this call, so the unmodifiable wrappers leave no writable
        // reference behind.
        return new ContentDefinition(ns, Collections.unmodifiableMap(items),
                Collections.unmodifiableMap(blocks));
    }

    private static ConfigurationSection section(ConfigurationSection parent, String id, String what)
            throws ContentException {
        ConfigurationSection s = parent.getConfigurationSection(id);
        if (s == null) {
            throw new ContentException(what + "." + id + " must be a mapping");
        }
        return s;
    }

    private static void checkId(String id, String where) throws ContentException {
        if (!ID.matcher(id).matches()) {
            throw new ContentException(where + ": ids must match [a-z0-9_]+");
        }
    }

    private static Behaviour behaviour(ConfigurationSection s, String where) throws ContentException {
        // Behaviour.parse trims and lowercases, so " Launch_Pad " is accepted and a blank value
        // becomes NONE.
        String raw = s.getString("behaviour", "none");
        return Behaviour.parse(raw).orElseThrow(() -> new ContentException(
                where + ".behaviour: unknown behaviour '" + raw + "'"));
    }

    /**
     * Reads a localized field: either a plain string (English only) or a
     * mapping with "en" (required) and an optional "de" override.
     */
    private static Localized localized(ConfigurationSection s, String key, String where, boolean required)
            throws ContentException {
        // A plain string is English-only text with no German variant.
        if (s.isString(key)) {
            String text = s.getString(key);
            if (text == null || text.isBlank()) {
                throw new ContentException(where + "." + key + " must not be empty");
            }
            return new Localized(text, null);
        }
        // A value that is neither a string nor a mapping, such as a number, is treated as missing.
        ConfigurationSection l = s.getConfigurationSection(key);
        if (l == null) {
            if (required) {
                throw new ContentException(where + "." + key + " is required ({ en: ..., de: ... })");
            }
            // An absent optional field is returned as null, which ItemDef carries as "no lore".
            return null;
        }
        String en = l.getString("en");
        if (en == null || en.isBlank()) {
            throw new ContentException(where + "." + key + ".en is required");
        }
        // A blank or missing "de" becomes null inside the Localized constructor.
        return new Localized(en, l.getString("de"));
    }

    private static RecipeDef recipe(ConfigurationSection s, String where) throws ContentException {
        ConfigurationSection r = s.getConfigurationSection("recipe");
        if (r == null) return null;

        // A missing shape gives an empty list, which RecipeDef then rejects.
        List<String> shape = new ArrayList<>(r.getStringList("shape"));
        Map<Character, String> key = new LinkedHashMap<>();
        ConfigurationSection k = r.getConfigurationSection("key");
        if (k != null) {
            for (String c : k.getKeys(false)) {
                // A non-string value falls back to "" and fails the VANILLA check below.
                String item = k.getString(c, "");
                // A space is rejected as a key because shapes use it for an empty slot.
                if (c.length() != 1 || c.equals(" ")) {
                    throw new ContentException(where + ".recipe.key: keys must be single characters");
                }
                if (!VANILLA.matcher(item).matches()) {
                    throw new ContentException(where + ".recipe.key." + c + " must be minecraft:<item>");
                }
                key.put(c.charAt(0), item);
            }
        }
        // RecipeDef's own checks throw IllegalArgumentException; they are rewrapped with the path,
        // e.g. "items.hook.recipe: recipe amount must be 1-64".
        try {
            return new RecipeDef(shape, key, r.getInt("amount", 1));
        } catch (IllegalArgumentException e) {
            throw new ContentException(where + ".recipe: " + e.getMessage());
        }
    }

    /** A rule violation in a pack. */
    public static final class ContentException extends Exception {
        public ContentException(String message) {
            super(message);
        }
    }
}
