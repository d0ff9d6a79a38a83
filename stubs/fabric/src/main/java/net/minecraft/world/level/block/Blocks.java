// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = make("air", Properties.of().air().noCollission()),
            STONE = make("stone", Properties.of().strength(1.5F, 6F)),
            BEDROCK = make("bedrock", Properties.of().strength(-1F, 3600000F)),
            OBSIDIAN = make("obsidian", Properties.of().strength(50F, 1200F)),
            WATER = make("water", Properties.of().noCollission().liquid().strength(100F, 100F)),
            CHEST = make("chest", Properties.of().strength(2.5F, 2.5F));

    static { CHEST.hasBlockEntity = true; }

    private static Block make(String id, Properties p) {
        return new Block(p.setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(id))));
    }
}
