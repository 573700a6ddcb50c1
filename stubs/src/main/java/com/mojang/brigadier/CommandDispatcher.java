// Stand-in for CommandDispatcher.
package com.mojang.brigadier;

import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);
    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = parse(input, context);
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.applyAsInt(context);
    }

    /**
     * Returns a list, not Brigadier's future. Input without a space leaves an empty word that no
     * literal matches, so it throws.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        for (ArgumentBuilder<S> child : parse(input.substring(0, input.lastIndexOf(' ') + 1), context).children.values()) {
            if (!child.argument) builder.suggest(child.name);
            else if (child.suggestions != null) child.suggestions.apply(context, builder);
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            // The first match in insertion order wins; Brigadier prefers a matching literal.
            ArgumentBuilder<S> next = node.children.values().stream().filter(child -> (child.argument || child.name.equals(word)) && child.requirement.test(context.getSource())).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown command: " + input));
            if (next.argument) context.withArgument(next.name, word);
            node = next;
        }
        return node;
    }
}
