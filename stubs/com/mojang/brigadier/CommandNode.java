// Stand-in for Brigadier's argument builders and command nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

public class CommandNode<S> {

    final String name;
    final StringArgumentType type;
    final List<CommandNode<S>> children = new ArrayList<>();
    ToIntFunction<CommandContext<S>> command;
    SuggestionProvider<S> suggestions;

    public CommandNode(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
        if (type == null) suggestions = (context, builder) -> {
            if (name.startsWith(builder.getRemaining())) builder.suggest(name);
        };
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    // the literal child named word, else the argument child
    public CommandNode<S> getChild(String word) {
        CommandNode<S> argument = null;
        for (CommandNode<S> child : children) {
            if (child.type != null) argument = child;
            else if (child.name.equals(word)) return child;
        }
        return argument;
    }
}
