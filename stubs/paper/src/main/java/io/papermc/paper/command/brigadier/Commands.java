// Stand-in for Paper's Commands registrar.
package io.papermc.paper.command.brigadier;

import java.util.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.tree.LiteralCommandNode;

public interface Commands {
    static LiteralArgumentBuilder<CommandSourceStack> literal(String literal) { return LiteralArgumentBuilder.literal(literal); }
    static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    // Registers the node under its name, "<plugin>:<name>" and the aliases; returns those labels.
    Set<String> register(LiteralCommandNode<CommandSourceStack> node, String description, Collection<String> aliases);
}
