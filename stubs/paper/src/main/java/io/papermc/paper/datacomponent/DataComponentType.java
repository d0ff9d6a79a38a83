// Stand-in for Paper's DataComponentType.
package io.papermc.paper.datacomponent;

import net.kyori.adventure.key.Key;

public interface DataComponentType {
    Key key();

    interface Valued<T> extends DataComponentType {}
}
