// Stand-in for Paper's Consumable item component.
package io.papermc.paper.datacomponent.item;

import io.papermc.paper.datacomponent.item.consumable.ItemUseAnimation;

public record Consumable(float consumeSeconds, ItemUseAnimation animation, boolean hasConsumeParticles) {
    public static Builder consumable() { return new Builder(); }

    public static final class Builder {
        private float seconds = 1.6f;
        private ItemUseAnimation animation = ItemUseAnimation.EAT;
        private boolean particles = true;

        public Builder consumeSeconds(float s) { seconds = s; return this; }
        public Builder animation(ItemUseAnimation a) { animation = a; return this; }
        public Builder hasConsumeParticles(boolean p) { particles = p; return this; }
        public Consumable build() { return new Consumable(seconds, animation, particles); }
    }
}
