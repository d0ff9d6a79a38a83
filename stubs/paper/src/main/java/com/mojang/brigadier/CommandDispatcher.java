// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> n = parse(root, r, source, args);
        if (n.getCommand() == null) throw unknown(r);
        return n.getCommand().run(new CommandContext<>(source, args));
    }
    private static CommandSyntaxException unknown(StringReader r) {
        return new CommandSyntaxException("Unknown or incomplete command, see below for error", r.getString(), r.getCursor());
    }
    // A literal equal to the next word is the only candidate, else all argument children are tried in turn.
    // Children whose requirement fails are invisible.
    private CommandNode<S> parse(CommandNode<S> node, StringReader r, S src, Map<String, Object> args) throws CommandSyntaxException {
        if (!r.canRead()) return node;
        if (node != root) {
            if (r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", r.getString(), r.getCursor());
            r.skip();
        }
        int start = r.getCursor();
        String word = r.getRemaining().split(" ", 2)[0];
        CommandNode<S> lit = node.getChild(word) instanceof LiteralCommandNode<S> l ? l : null;
        CommandSyntaxException err = null;
        // The first child that parses through wins, where Brigadier tries every candidate and
        // keeps the parse that reads furthest.
        for (CommandNode<S> c : lit != null ? List.of(lit) : node.getChildren()) {
            if (!(lit != null || c instanceof ArgumentCommandNode) || !c.canUse(src)) continue;
            r.setCursor(start);
            Map<String, Object> a = new HashMap<>(args);
            try {
                if (c instanceof ArgumentCommandNode<S, ?> an) a.put(an.getName(), an.getType().parse(r));
                else r.setCursor(start + word.length());
                CommandNode<S> end = parse(c, r, src, a);
                args.putAll(a);
                return end;
            } catch (CommandSyntaxException e) {
                err = e;
            }
        }
        r.setCursor(start);
        // With several failing children the last error is thrown, where Brigadier rethrows a
        // child's error only when it is the sole one.
        throw err != null ? err : unknown(r);
    }
}
