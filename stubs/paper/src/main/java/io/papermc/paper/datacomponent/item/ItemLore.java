// Stand-in for Paper's ItemLore item component.
package io.papermc.paper.datacomponent.item;

import java.util.List;
import net.kyori.adventure.text.*;

public record ItemLore(List<Component> lines) {
    public static ItemLore lore(List<? extends ComponentLike> lines) { return new ItemLore(lines.stream().map(ComponentLike::asComponent).toList()); }
}
