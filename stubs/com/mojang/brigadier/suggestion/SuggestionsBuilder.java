// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record SuggestionsBuilder(String remaining, List<String> suggestions) {

    public String getRemaining() {
        return remaining;
    }

    /**
     * Returns void, where Brigadier's suggest returns the builder.
     */
    public void suggest(String text) {
        suggestions.add(text);
    }
}
