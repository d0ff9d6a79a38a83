// Stand-in for Paper's ArgumentTypes: the key argument only.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.kyori.adventure.key.InvalidKeyException;
import net.kyori.adventure.key.Key;

public final class ArgumentTypes {
    private ArgumentTypes() {}
    // "value" or "namespace:value"; a bare value is in the minecraft namespace.
    public static ArgumentType<Key> key() {
        return r -> {
            int start = r.getCursor();
            while (r.canRead() && r.peek() != ' ') r.skip();
            try {
                return Key.key(r.getString().substring(start, r.getCursor()));
            } catch (InvalidKeyException e) {
                r.setCursor(start);
                throw new CommandSyntaxException("Invalid key: " + e.getMessage(), r.getString(), start);
            }
        };
    }
}
