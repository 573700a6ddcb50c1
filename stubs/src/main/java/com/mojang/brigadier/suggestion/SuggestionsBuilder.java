// Stand-in for SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();
    public SuggestionsBuilder suggest(String text) { suggestions.add(text); return this; }
    /**
     * Returns the list itself, not Brigadier's future.
     */
    public List<String> buildFuture() { return suggestions; }
}
