/*
 * Runs once at mod initialisation. It scans every loaded mod for a string custom value under
 * CUSTOM_KEY and reads the named file from that mod. It parses the file with ContentSpec and hands
 * the result to ContentRegistrar. A failure for one mod is logged and the scan moves on, so one
 * broken file does not stop the rest.
 */
package net.evlaria.fabric.content;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.CustomValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic content-mod host: every loaded mod that declares
 * "evlaria:content": "content.json" in its fabric.mod.json gets that
 * spec registered as items/blocks/behaviours.
 */
public final class EvlaRiaContentMod implements ModInitializer {

    public static final String CUSTOM_KEY = "evlaria:content";

    private static final Logger LOG = LoggerFactory.getLogger("EvlaRiaContent");
    /**
     * Set on the first call; later calls return at once, so nothing is registered twice.
     */
    private static final AtomicBoolean DONE = new AtomicBoolean();

    @Override
    public void onInitialize() {
        // Registration runs only once.
        if (!DONE.compareAndSet(false, true)) {
            return;
        }
        // Namespaces claimed in this scan; the first mod to claim one keeps it, in the order
        // getAllMods returns.
        Set<String> namespaces = new HashSet<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            CustomValue value = mod.getMetadata().getCustomValue(CUSTOM_KEY);
            if (value == null || value.getType() != CustomValue.CvType.STRING) {
                continue;
            }
            String modId = mod.getMetadata().getId();
            // The value names a path inside the mod's own files, e.g. content.json at its root.
            Optional<Path> path = mod.findPath(value.getAsString());
            if (path.isEmpty()) {
                LOG.error("{}: {} not found in the jar", modId, value.getAsString());
                continue;
            }
            try {
                ContentSpec spec = ContentSpec.parse(
                        Files.readString(path.get(), StandardCharsets.UTF_8));
                // The namespace is claimed before registering, so it stays taken even if
                // registration then throws.
                if (!namespaces.add(spec.namespace())) {
                    LOG.error("{}: namespace '{}' is already used by another content mod, skipped",
                            modId, spec.namespace());
                    continue;
                }
                int n = ContentRegistrar.register(spec).size();
                LOG.info("{}: registered {} items/blocks in namespace {}", modId, n, spec.namespace());
            } catch (IOException | RuntimeException e) {
                LOG.error("{}: invalid {}: {}", modId, value.getAsString(), e.getMessage());
            }
        }
    }
}
