// Stand-in for Fabric Loader: the mods are fabric.mod.json roots on the classpath and in fabric.addMods.
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<ModContainer> mods;
    private String scanned; // fabric.addMods at the last scan; a change scans again

    public static FabricLoader getInstance() { return INSTANCE; }
    public synchronized Collection<ModContainer> getAllMods() {
        String add = System.getProperty("fabric.addMods", "");
        // Scans again whenever fabric.addMods has changed since the last call, so one process can
        // load different mod sets; Fabric Loader fixes its mod list once at launch.
        if (!add.equals(scanned)) { mods = scan(add); scanned = add; }
        return mods;
    }
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        try {
            for (ModContainer m : getAllMods())
                for (String c : m.getMetadata().getEntrypoints(key))
                    out.add(type.cast(Class.forName(c, true, loader()).getConstructor().newInstance()));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        return out;
    }
    private static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }
    private static List<ModContainer> scan(String add) {
        try {
            List<Path> found = new ArrayList<>();
            for (URL u : Collections.list(loader().getResources("fabric.mod.json"))) {
                String s = u.getPath(); // in a jar: file:/x.jar!/fabric.mod.json
                found.add(u.getProtocol().equals("jar") ? Path.of(new URI(s.substring(0, s.indexOf("!/"))))
                        : Path.of(u.toURI()).getParent());
            }
            for (String s : add.split(File.pathSeparator)) if (!s.isBlank()) found.add(Path.of(s));
            Set<Path> seen = new HashSet<>();
            Set<String> ids = new HashSet<>();
            List<ModContainer> out = new ArrayList<>();
            for (Path p : found) {
                Path r = p.toAbsolutePath().normalize();
                if (!seen.add(r)) continue;
                Path root = Files.isDirectory(r) ? r : FileSystems.newFileSystem(r).getPath("/");
                String json = Files.readString(root.resolve("fabric.mod.json"));
                ModMetadata m = new ModMetadata(JsonParser.parseString(json).getAsJsonObject());
                if (!ids.add(m.getId())) throw new IllegalStateException("duplicate mod id " + m.getId());
                out.add(new ModContainer(m, root));
            }
            return List.copyOf(out);
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException(e); }
    }
}
