// Stand-in entity implementation (as Bukkit's CraftEntity) and its kinds.
package net.evlaria.stub.paper;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class StubEntity extends StubSender implements Entity {
    private final double width, height;
    private Location location;
    private Vector velocity = new Vector();
    private boolean gravity = true, removed, sneaking;
    private float fallDistance;
    UUID id = UUID.randomUUID();

    public StubEntity(String name, Location location, double width, double height) { super(name, false); this.location = location.clone(); this.width = width; this.height = height; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public UUID getUniqueId() { return id; }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean g) { gravity = g; }
    public boolean isDead() { return removed; }
    public boolean isValid() { return !isDead(); }
    public void remove() { removed = true; getWorld().entities.remove(this); }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
    /**
     * Still moves the entity and returns true after remove(), while Bukkit returns false for a
     * removed entity.
     */
    public boolean teleport(Location to) {
        if (getWorld().entities.remove(this)) to.getWorld().entities.add(this); // when spawned, moves to the target world
        location = to.clone();
        return true;
    }
    /**
     * Yaw and pitch are kept as given, while Bukkit normalizes them, so yaw 270 stays 270 here
     * instead of becoming -90.
     */
    public void setRotation(float yaw, float pitch) { location.setYaw(yaw); location.setPitch(pitch); }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float d) { fallDistance = d; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean s) { sneaking = s; }

    public static class Living extends StubEntity implements LivingEntity {
        public Living(String name, Location l) { super(name, l, .6, 1.8); }
    }

    public static class Falling extends StubEntity implements FallingBlock {
        private BlockData data = Material.SAND.createBlockData();
        private boolean drop = true, hurt;

        public Falling(Location l) { super("Falling Block", l, .98, .98); }
        public BlockData getBlockData() { return data; }
        public void setBlockData(BlockData d) { data = d; }
        public void setDropItem(boolean d) { drop = d; }
        public void setHurtEntities(boolean h) { hurt = h; }
    }

    public static class Dropped extends StubEntity implements Item {
        private ItemStack stack;

        public Dropped(Location l) { super("Item", l, .25, .25); }
        public ItemStack getItemStack() { return stack; }
        public void setItemStack(ItemStack s) { stack = s.clone(); }
    }

    public static class Hook extends StubEntity implements FishHook {
        public Hook(Location l) { super("Fishing Bobber", l, .25, .25); }
    }
}
