// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.util.RayTraceResult;

public interface LivingEntity extends Entity {
    /**
     * Always 0.9 of the height, not the server's value for each type.
     */
    default double getEyeHeight() { return getHeight() * .9; } // 1.62 for players
    default Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }
    default RayTraceResult rayTraceBlocks(double max) { Location e = getEyeLocation(); return getWorld().rayTraceBlocks(e, e.getDirection(), max); }
    default Block getTargetBlockExact(int max) { RayTraceResult r = rayTraceBlocks(max); return r == null ? null : r.getHitBlock(); }
}
