// Stand-in for Minecraft's CommandSource.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class class_2172 {

    public static void method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase();
        for (String candidate : candidates) {
            // Matches prefixes only; Minecraft's also matches after each underscore.
            if (candidate.toLowerCase().startsWith(remaining)) builder.suggest(candidate);
        }
    }
}
