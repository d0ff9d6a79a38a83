// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.ChatFormatting;

public record MutableComponent(String getContents, List<Object> getArgs, ChatFormatting getStyle) implements Component {
    /**
     * Returns a new copy with only the style replaced, whereas the game's withStyle merges the
     * formatting into this component and returns this same one.
     */
    public MutableComponent withStyle(ChatFormatting f) { return new MutableComponent(getContents, getArgs, f); }
}
