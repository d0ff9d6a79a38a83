// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final List<Component> messages = new ArrayList<>();
    public final String name;
    public boolean canBuild = true;

    public Player(Level level, String name) { super(level); this.name = name; }
    public Component getName() { return Component.literal(name); }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean mayBuild() { return canBuild; }
    /**
     * Messages are only collected in this list, never shown or sent to a client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
}
