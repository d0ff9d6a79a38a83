// Stand-in for Fabric Loader's ModContainer.
package net.fabricmc.loader.api;

import java.nio.file.*;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;

public record ModContainer(ModMetadata getMetadata, Path root) { // root: a directory or a jar's root
    public Optional<Path> findPath(String file) {
        Path p = root.resolve(file).normalize();
        return p.startsWith(root) && Files.exists(p) ? Optional.of(p) : Optional.empty();
    }
}
