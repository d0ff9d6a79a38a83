// Stand-in for Paper's ItemUseAnimation.
package io.papermc.paper.datacomponent.item.consumable;

public enum ItemUseAnimation { NONE, EAT, DRINK }
