// Stand-in for Paper's DataComponentTypes.
package io.papermc.paper.datacomponent;

import io.papermc.paper.datacomponent.item.*;
import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;

public final class DataComponentTypes {
    public static final DataComponentType.Valued<Key> ITEM_MODEL = () -> Key.key("item_model");
    public static final DataComponentType.Valued<Component> ITEM_NAME = () -> Key.key("item_name");
    public static final DataComponentType.Valued<ItemLore> LORE = () -> Key.key("lore");
    public static final DataComponentType.Valued<Consumable> CONSUMABLE = () -> Key.key("consumable");
}
