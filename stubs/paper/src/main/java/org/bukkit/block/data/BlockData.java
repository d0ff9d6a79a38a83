// Stand-in for Bukkit's BlockData.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * Holds only the material; Bukkit's BlockData also has states.
 */
public class BlockData implements Cloneable {
    private final Material material;

    public BlockData(Material material) { this.material = material; }
    public Material getMaterial() { return material; }
    public BlockData clone() { return new BlockData(material); }
    public boolean equals(Object o) { return o instanceof BlockData d && d.material == material; }
    public int hashCode() { return material.hashCode(); }
    public String toString() { return material.toString(); }
}
