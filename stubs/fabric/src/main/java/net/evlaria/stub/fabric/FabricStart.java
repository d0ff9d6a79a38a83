// Stand-in start for Fabric: runs the mods' main entrypoints, prints the registries.
package net.evlaria.stub.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public final class FabricStart {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getAllMods().forEach(m -> System.out.println("mod " + m.getMetadata().getId()));
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        for (Item i : BuiltInRegistries.ITEM)
            System.out.println("item " + i + " maxStack=" + i.getDefaultMaxStackSize() + " food=" + (i.get(DataComponents.FOOD) != null));
        for (Block b : BuiltInRegistries.BLOCK) System.out.println("block " + BuiltInRegistries.BLOCK.getKey(b));
        var tabs = BuiltInRegistries.CREATIVE_MODE_TAB;
        for (CreativeModeTab t : tabs)
            System.out.println("tab " + tabs.getKey(t) + " title=" + t.getDisplayName().getContents()
                    + " icon=" + t.getIconItem() + " items=" + t.getDisplayItems());
    }
}
