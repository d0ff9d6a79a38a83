// Stand-in for Bukkit's Material, with only the materials in use.
package org.bukkit;

import java.util.Locale;
import org.bukkit.block.data.BlockData;

public enum Material {
    // flags: i item, b block, s solid (collides), 1/x stack size 1/16
    AIR("ib", 0), STONE("ibs", 1.5f), COBBLESTONE("ibs", 2), DIRT("ibs", .5f), SAND("ibs", .5f), GLASS("ibs", .3f),
    OAK_PLANKS("ibs", 2), BEDROCK("ibs", -1), OBSIDIAN("ibs", 50), SLIME_BLOCK("ibs", 0), PISTON("ibs", 1.5f),
    CHEST("ibs", 2.5f), BARREL("ibs", 2.5f), FURNACE("ibs", 3.5f), CAKE("ibs1", .5f), TORCH("ib", 0), WATER("b", 100), LAVA("b", 100),
    STICK("i", 0), PAPER("i", 0), FISHING_ROD("i1", 0), BLAZE_ROD("i", 0), ENDER_PEARL("ix", 0), ENDER_EYE("i", 0),
    IRON_INGOT("i", 0), GOLD_INGOT("i", 0), DIAMOND("i", 0), REDSTONE("i", 0), SLIME_BALL("i", 0), STRING("i", 0);

    private final String flags;
    private final float hardness;

    Material(String flags, float hardness) { this.flags = flags; this.hardness = hardness; }
    public boolean isItem() { return flags.contains("i"); }
    public boolean isBlock() { return flags.contains("b"); }
    public boolean isSolid() { return flags.contains("s"); }
    public boolean isAir() { return this == AIR; }
    public float getHardness() { return hardness; }
    public int getMaxStackSize() { return flags.contains("1") ? 1 : flags.contains("x") ? 16 : 64; }
    public BlockData createBlockData() { return new BlockData(this); }
    // "minecraft:stone", "stone" or "STONE"; null when unknown.
    public static Material matchMaterial(String name) {
        try {
            // Unlike Bukkit, a namespace in any case is stripped and other non-word characters are
            // kept, so "stone!" gives null here but STONE in Bukkit.
            return valueOf(name.trim().toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
