// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;
import java.util.function.*;
import net.evlaria.stub.paper.StubEntity;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    public record PlayedSound(Location location, Sound sound, float volume, float pitch) {}
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>(); // live list, kept by the stand-in entities

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * The same Block object comes back for a position on every call, unlike the server, which
     * makes a new one each time; an unset block is air.
     */
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, Material m) {
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) getBlockAt(x, y, z).setType(m);
    }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    // FallingBlock, Item, FishHook, or a plain mob for LivingEntity/Entity; players join through the server.
    public <T extends Entity> T spawn(Location l, Class<T> type, Consumer<? super T> init) {
        Location at = new Location(this, l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
        StubEntity e = type == FallingBlock.class ? new StubEntity.Falling(at) : type == Item.class ? new StubEntity.Dropped(at) : type == FishHook.class ? new StubEntity.Hook(at)
                : type.isAssignableFrom(StubEntity.Living.class) ? new StubEntity.Living("Mob", at) : null;
        T t = type.cast(Objects.requireNonNull(e, "cannot spawn this type"));
        if (init != null) init.accept(t);
        entities.add(e);
        return t;
    }
    /**
     * The item lands exactly at l, without the random offset the server adds.
     */
    public Item dropItemNaturally(Location l, ItemStack s) { return spawn(l, Item.class, i -> i.setItemStack(s)); }
    /**
     * The sound is only recorded for getPlayedSounds; no player hears anything.
     */
    public void playSound(Location l, Sound s, float volume, float pitch) { sounds.add(new PlayedSound(l.clone(), s, volume, pitch)); }
    public List<PlayedSound> getPlayedSounds() { return sounds; }

    // Walks the blocks the ray crosses (not the start block); the first non-passable one is hit on the face the ray enters.
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double max) {
        double[] p = xyz(start.toVector()), v = xyz(direction.clone().normalize()), next = new double[3], step = new double[3];
        int[] b = {start.getBlockX(), start.getBlockY(), start.getBlockZ()}, s = new int[3];
        for (int i = 0; i < 3; i++) {
            s[i] = (int) Math.signum(v[i]);
            step[i] = 1 / Math.abs(v[i]);
            next[i] = s[i] == 0 ? Double.POSITIVE_INFINITY : (s[i] > 0 ? b[i] + 1 - p[i] : p[i] - b[i]) * step[i];
        }
        BlockFace[][] faces = {{BlockFace.EAST, BlockFace.WEST}, {BlockFace.UP, BlockFace.DOWN}, {BlockFace.SOUTH, BlockFace.NORTH}};
        while (true) {
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[a];
            if (!(t <= max)) return null;
            b[a] += s[a];
            next[a] += step[a];
            Block k = getBlockAt(b[0], b[1], b[2]);
            if (!k.isPassable()) return new RayTraceResult(new Vector(p[0] + v[0] * t, p[1] + v[1] * t, p[2] + v[2] * t), k, faces[a][s[a] > 0 ? 1 : 0], null);
        }
    }
    // Nearest entity whose box (width x height above its feet, grown by raySize) the ray enters within max.
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double max, double raySize, Predicate<? super Entity> filter) {
        RayTraceResult best = null;
        double bestT = Double.MAX_VALUE;
        double[] o = xyz(start.toVector()), v = xyz(direction.clone().normalize());
        for (Entity e : getEntities()) {
            if (filter != null && !filter.test(e)) continue;
            double w = e.getWidth() / 2 + raySize, t0 = 0, t1 = max;
            double[] c = xyz(e.getLocation().toVector()), lo = {c[0] - w, c[1] - raySize, c[2] - w}, hi = {c[0] + w, c[1] + e.getHeight() + raySize, c[2] + w};
            for (int i = 0; i < 3; i++) {
                if (v[i] == 0) {
                    if (o[i] < lo[i] || o[i] > hi[i]) t0 = Double.MAX_VALUE;
                    continue;
                }
                double a = (lo[i] - o[i]) / v[i], z = (hi[i] - o[i]) / v[i];
                t0 = Math.max(t0, Math.min(a, z));
                t1 = Math.min(t1, Math.max(a, z));
            }
            if (t0 > t1 || t0 >= bestT) continue;
            bestT = t0;
            best = new RayTraceResult(new Vector(o[0] + v[0] * t0, o[1] + v[1] * t0, o[2] + v[2] * t0), null, null, e);
        }
        return best;
    }
    private static double[] xyz(Vector v) { return new double[] {v.getX(), v.getY(), v.getZ()}; }
}
