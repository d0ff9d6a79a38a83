// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.Set;
import org.bukkit.*;
import org.bukkit.block.data.BlockData;

public class Block {
    private static final Set<Material> TILES = Set.of(Material.CHEST, Material.BARREL, Material.FURNACE);
    private final World world;
    private final int x, y, z;
    private BlockData data = Material.AIR.createBlockData();

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return data.getMaterial(); }
    public void setType(Material m) { setBlockData(m.createBlockData()); }
    public BlockData getBlockData() { return data.clone(); }
    public void setBlockData(BlockData d) { setBlockData(d, true); }
    public void setBlockData(BlockData d, boolean applyPhysics) {
        if (!d.getMaterial().isBlock()) throw new IllegalArgumentException(d + " is not a block");
        // applyPhysics is ignored, so no neighbour updates happen.
        data = d.clone();
    }
    public Block getRelative(BlockFace f) { return world.getBlockAt(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }
    public boolean isSolid() { return getType().isSolid(); }
    public boolean isPassable() { return !isSolid(); }
    public boolean isLiquid() { return getType() == Material.WATER || getType() == Material.LAVA; }
    // Block-entity materials give a TileState.
    public BlockState getState() { return getState(true); }
    /**
     * useSnapshot is ignored, and only chests, barrels and furnaces give a TileState, where the
     * server has many more.
     */
    public BlockState getState(boolean useSnapshot) { return TILES.contains(getType()) ? new Tile(this, getBlockData()) : new Plain(this, getBlockData()); }
    public String toString() { return "Block{" + x + "," + y + "," + z + "," + getType() + "}"; }

    private record Plain(Block getBlock, BlockData getBlockData) implements BlockState {}
    private record Tile(Block getBlock, BlockData getBlockData) implements TileState {}
}
