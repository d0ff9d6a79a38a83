// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = new SoundEvent("entity.firework_rocket.launch"),
            FISHING_BOBBER_RETRIEVE = new SoundEvent("entity.fishing_bobber.retrieve"),
            ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport"),
            ILLUSIONER_MIRROR_MOVE = new SoundEvent("entity.illusioner.mirror_move"),
            BREEZE_SHOOT = new SoundEvent("entity.breeze.shoot"),
            PORTAL_TRAVEL = new SoundEvent("block.portal.travel");
}
