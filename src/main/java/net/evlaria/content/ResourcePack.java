package net.evlaria.content;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.kyori.adventure.resource.ResourcePackInfo;
import net.kyori.adventure.resource.ResourcePackRequest;
import net.kyori.adventure.text.Component;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * The single optional shared resource pack for all custom item models.
 * <p>
 * URL and optional SHA1 come from config; no URL means no pack is sent and
 * re-skinned items simply show the texture of their base items. The pack is
 * pushed on join. When a hash is set, clients verify the downloaded file
 * against it.
 */
public final class ResourcePack implements Listener {

    /**
     * Exactly 40 hex digits in either case; the value is lowercased before it is sent.
     */
    private static final Pattern SHA1 = Pattern.compile("[0-9a-fA-F]{40}");

    private final ResourcePackRequest request;

    private ResourcePack(ResourcePackRequest request) {
        this.request = request;
    }

    /** @return null when no valid resource-pack.url is configured */
    public static ResourcePack fromConfig(ConfigurationSection cfg, Logger log) {
        // Missing and blank values both become empty, and an empty URL means no pack.
        String url = cfg.getString("resource-pack.url", "").trim();
        String sha1 = cfg.getString("resource-pack.sha1", "").trim();
        if (url.isEmpty()) {
            log.info("No resource-pack.url configured: custom items show the textures of their base items");
            return null;
        }
        URI uri;
        try {
            uri = URI.create(url);
            // The scheme check throws the same exception type as URI.create, so malformed and
            // non-http URLs share one log path.
            if (!"https".equals(uri.getScheme()) && !"http".equals(uri.getScheme())) {
                throw new IllegalArgumentException("not http(s)");
            }
        } catch (IllegalArgumentException e) {
            log.warning("resource-pack.url is not a valid http(s) URL: " + url);
            return null;
        }
        // A malformed hash is dropped with a warning rather than rejecting the whole pack.
        if (!sha1.isEmpty() && !SHA1.matcher(sha1).matches()) {
            log.warning("resource-pack.sha1 must be 40 hex characters; sending the pack without a hash");
            sha1 = "";
        }

        // Deterministic id derived from URL and hash.
        UUID id = UUID.nameUUIDFromBytes((url + "#" + sha1).getBytes(StandardCharsets.UTF_8));
        // The same URL and hash always give the same id across restarts; changing either gives a
        // new id.
        ResourcePackInfo info = sha1.isEmpty()
                ? ResourcePackInfo.resourcePackInfo().id(id).uri(uri).hash("").build()
                : ResourcePackInfo.resourcePackInfo(id, uri, sha1.toLowerCase(Locale.ROOT));

        // replace(false) leaves other packs already applied on the client in place; required and
        // prompt default to false and empty text.
        ResourcePackRequest req = ResourcePackRequest.resourcePackRequest()
                .packs(info)
                .required(cfg.getBoolean("resource-pack.required", false))
                .prompt(Component.text(cfg.getString("resource-pack.prompt", "")))
                .replace(false)
                .build();
        return new ResourcePack(req);
    }

    public void send(Player p) {
        p.sendResourcePacks(request);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        send(e.getPlayer());
    }
}
