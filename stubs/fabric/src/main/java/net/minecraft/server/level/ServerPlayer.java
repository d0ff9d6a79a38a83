// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        // Joins the level's player list on construction; the game adds a player only when it is
        // placed in the world.
        level.players().add(this);
    }
}
