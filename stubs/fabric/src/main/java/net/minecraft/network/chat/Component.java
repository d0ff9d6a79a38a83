// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public interface Component {
    String getContents(); // the text, or the translation key
    List<Object> getArgs();
    ChatFormatting getStyle();
    static MutableComponent literal(String text) { return new MutableComponent(text, List.of(), null); }
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, Arrays.asList(args.clone()), null);
    }
}
