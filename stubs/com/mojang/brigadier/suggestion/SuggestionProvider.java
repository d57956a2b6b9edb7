// Stand-in for Brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

public interface SuggestionProvider<S> {
    /**
     * Returns nothing, where Brigadier's returns a CompletableFuture of Suggestions.
     */
    void getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
