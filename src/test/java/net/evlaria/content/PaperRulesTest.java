package net.evlaria.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.evlaria.stub.paper.StubPlayer;
import net.evlaria.stub.paper.StubServer;
import net.kyori.adventure.resource.ResourcePackInfo;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** The resource-pack config branches and the message fall-backs. */
class PaperRulesTest {

    private final List<String> logged = new ArrayList<>();
    private final Logger log = Logger.getAnonymousLogger();

    {
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            public void publish(LogRecord r) {
                logged.add(r.getLevel() + " " + r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    private ResourcePackInfo pack(String yaml) throws Exception {
        YamlConfiguration cfg = new YamlConfiguration();
        cfg.loadFromString(yaml);
        ResourcePack pack = ResourcePack.fromConfig(cfg, log);
        if (pack == null) {
            return null;
        }
        StubPlayer p = new StubPlayer("Alex", new Location(new StubServer().world(), 0, 0, 0));
        pack.send(p);
        return p.resourcePacks().get(0).packs().get(0);
    }

    @Test
    void resourcePackNeedsAnHttpUrlAndDropsABadHash() throws Exception {
        assertNull(pack("resource-pack: {url: ' '}"));
        assertNull(pack("resource-pack: {url: 'ftp://example.org/p.zip'}"));
        assertNull(pack("resource-pack: {url: 'http://bad host/p.zip'}"));
        ResourcePackInfo info = pack("resource-pack: {url: 'http://example.org/p.zip', sha1: 'xyz'}");
        assertEquals("", info.hash());
        assertEquals(UUID.nameUUIDFromBytes("http://example.org/p.zip#".getBytes(StandardCharsets.UTF_8)), info.id());
        assertEquals(List.of(
                "INFO No resource-pack.url configured: custom items show the textures of their base items",
                "WARNING resource-pack.url is not a valid http(s) URL: ftp://example.org/p.zip",
                "WARNING resource-pack.url is not a valid http(s) URL: http://bad host/p.zip",
                "WARNING resource-pack.sha1 must be 40 hex characters; sending the pack without a hash"), logged);
    }

    @Test
    void messagesFallBackToEnglishThenToTheKey() {
        Plugin plugin = (Plugin) Proxy.newProxyInstance(Plugin.class.getClassLoader(), new Class<?>[]{Plugin.class},
                (proxy, method, args) -> switch (String.valueOf(args == null ? null : args[0])) {
                    case "lang/en.yml" -> new ByteArrayInputStream("a: English <b>A\nb: Only English\n".getBytes());
                    case "lang/de.yml" -> new ByteArrayInputStream("a: 'Deutsch <player>'\n".getBytes());
                    default -> null;
                });
        Messages messages = new Messages(plugin);
        StubPlayer jonas = new StubPlayer("Jonas", new Location(new StubServer().world(), 0, 0, 0));
        jonas.setLocale(Locale.GERMANY);
        var plain = PlainTextComponentSerializer.plainText();
        assertEquals("Deutsch <b>", plain.serialize(messages.get(jonas, "a", "player", "<b>", "dangling")));
        assertEquals("Only English", plain.serialize(messages.get(jonas, "b")));
        assertEquals("missing", plain.serialize(messages.get(jonas, "missing")));
        jonas.setLocale(Locale.FRANCE);
        assertEquals("English A", plain.serialize(messages.get(jonas, "a")));
    }
}
