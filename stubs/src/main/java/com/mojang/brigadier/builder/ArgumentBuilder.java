// Stand-in for Brigadier's argument builders: a command tree node.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class ArgumentBuilder<S> {
    public final String name;
    public final boolean argument;
    public final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    public BiFunction<CommandContext<S>, SuggestionsBuilder, List<String>> suggestions;
    public ToIntFunction<CommandContext<S>> command;
    public Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, boolean argument) { this.name = name; this.argument = argument; }

    /**
     * A child with an existing name replaces the old one here; Brigadier merges the two instead.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.put(child.name, child); return this; }
    public ArgumentBuilder<S> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, List<String>> provider) { suggestions = provider; return this; }
    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
}
