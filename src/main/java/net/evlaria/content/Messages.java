package net.evlaria.content;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Minimal MiniMessage translation bundle.
 * <p>
 * Player-facing strings live in {@code lang/<code>.yml} as Adventure
 * MiniMessage text; the locale is the player's client locale.
 * Missing keys fall back to English and finally to the key
 * itself, so a translation gap never produces an exception.
 */
public final class Messages {

    private final Map<String, YamlConfiguration> bundles = new HashMap<>();

    public Messages(Plugin plugin) {
        // Only these two bundles exist; get() never asks for another language, so bundles.get
        // cannot return null.
        for (String lang : new String[]{"en", "de"}) {
            YamlConfiguration yaml = new YamlConfiguration();
            try (InputStream in = plugin.getResource("lang/" + lang + ".yml")) {
                if (in != null) {
                    yaml.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                plugin.getLogger().warning("Could not read lang/" + lang + ".yml: " + e.getMessage());
            }
            // Even a missing or unreadable file stores an empty configuration, so lookups fall
            // through to English or the key.
            bundles.put(lang, yaml);
        }
    }

    /** The relevant locale: a player's client locale, otherwise English (e.g. console). */
    public static Locale localeOf(CommandSender sender) {
        return sender instanceof Player p ? p.locale() : Locale.ENGLISH;
    }

    /**
     * @param key          MiniMessage template from the language bundle
     * @param placeholders pairs of {@code name, value}; a {@link ComponentLike}
     *                     value is inserted as rich text, anything else as
     *                     unparsed text (so player names stay literal)
     */
    public Component get(CommandSender sender, String key, Object... placeholders) {
        // Only German selects the "de" bundle; any other client language uses English, e.g. de_AT
        // gets German and fr_FR gets English.
        String lang = "de".equals(localeOf(sender).getLanguage()) ? "de" : "en";
        // Lookup order is the chosen bundle, then English, then the key text itself, so a missing
        // entry renders the key instead of throwing.
        String raw = bundles.get(lang).getString(key, bundles.get("en").getString(key, key));

        TagResolver.Builder tags = TagResolver.builder();
        // Arguments are read in pairs, and a trailing name without a value is ignored, e.g. three
        // arguments give one placeholder.
        for (int i = 0; i + 1 < placeholders.length; i += 2) {
            String name = String.valueOf(placeholders[i]);
            Object value = placeholders[i + 1];
            tags.resolver(value instanceof ComponentLike c
                    ? Placeholder.component(name, c)
                    : Placeholder.unparsed(name, String.valueOf(value)));
        }
        return MiniMessage.miniMessage().deserialize(raw, tags.build());
    }

    public void send(CommandSender sender, String key, Object... placeholders) {
        sender.sendMessage(get(sender, key, placeholders));
    }
}
