// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>("", null);

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        CommandNode<S> node = follow(input.split(" "), 0, context);
        if (node == null || node.command == null) {
            // Brigadier throws CommandSyntaxException for unknown or incomplete input; this stub
            // throws IllegalArgumentException, which Main catches and prints.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        String[] words = input.split(" ", -1);
        CommandNode<S> node = follow(words, 1, context);
        if (node == null) return List.of();
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1], new ArrayList<>());
        for (CommandNode<S> child : node.children) {
            if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
        }
        return builder.suggestions();
    }

    // the node that all words but the last few lead to, or null
    private CommandNode<S> follow(String[] words, int few, CommandContext<S> context) {
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - few && node != null; i++) {
            node = node.getChild(words[i]);
            if (node != null && node.type != null) context.arguments().put(node.name, words[i]);
        }
        return node;
    }
}
