// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;
    public boolean hasBlockEntity;

    protected BlockBehaviour(Properties p) { properties = p; Objects.requireNonNull(p.id, "Block id not set"); }

    public static class Properties {
        public ResourceKey<Block> id;
        public float destroyTime;
        public boolean hasCollision = true, air, liquid;

        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties mapColor(MapColor c) { return this; }
        /**
         * The resistance value is dropped here; the game keeps it as explosion resistance.
         */
        public Properties strength(float destroyTime, float resistance) { this.destroyTime = destroyTime; return this; }
        public Properties sound(SoundType s) { return this; }
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties air() { air = true; return this; }
        public Properties liquid() { liquid = true; return this; } // holds water
    }
}
