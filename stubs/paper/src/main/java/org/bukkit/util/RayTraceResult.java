// Stand-in for Bukkit's RayTraceResult.
package org.bukkit.util;

import org.bukkit.block.*;
import org.bukkit.entity.Entity;

/**
 * A null hit position is accepted and the vector is not copied, unlike Bukkit.
 */
public record RayTraceResult(Vector getHitPosition, Block getHitBlock, BlockFace getHitBlockFace, Entity getHitEntity) {}
