// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.function.Predicate;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    protected abstract T getThis();
    public T then(ArgumentBuilder<S, ?> argument) { arguments.addChild(argument.build()); return getThis(); }
    public T executes(Command<S> c) { command = c; return getThis(); }
    public Command<S> getCommand() { return command; }
    public T requires(Predicate<S> r) { requirement = r; return getThis(); }
    public Predicate<S> getRequirement() { return requirement; }
    public abstract CommandNode<S> build();
    protected <N extends CommandNode<S>> N withArguments(N node) { arguments.getChildren().forEach(node::addChild); return node; }
}
