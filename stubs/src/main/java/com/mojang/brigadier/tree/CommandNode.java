// Stand-in for Mojang's brigadier (not served here), as the Paper stand-in uses it: a node of the command tree, a literal or an
// argument, that is also its own builder.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandNode<S> {

    private final String name;
    private final StringArgumentType type;
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;
    private BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions;

    /** A literal when type is null, else an argument. */
    public CommandNode(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public CommandNode<S> build() {
        return this;
    }

    private String[] take(String input) {
        if (type != null) return type.parse(input);
        return input.equals(name) || input.startsWith(name + " ") ? new String[] {name, input.substring(name.length())} : null;
    }

    /** Runs the command that input names below this node; false when none takes it. */
    public boolean execute(String input, CommandContext<S> context) {
        if (input.isEmpty()) {
            if (command == null) return false;
            command.applyAsInt(context);
            return true;
        }
        // The first child that takes the input wins, with no backtracking; brigadier weighs every
        // candidate and keeps the best parse.
        for (CommandNode<S> child : children) {
            String[] taken = child.requirement.test(context.getSource()) ? child.take(input) : null;
            if (taken != null) return child.execute(taken[1].stripLeading(), context.withArgument(child.name, taken[0]));
        }
        return false;
    }

    /** Adds what may follow input below this node, for its last, partial word. */
    public void suggest(String input, CommandContext<S> context, List<String> out) {
        for (CommandNode<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            String[] taken = child.take(input);
            if (taken != null && !taken[1].isEmpty()) {
                child.suggest(taken[1].substring(1), context.withArgument(child.name, taken[0]), out);
            } else if (input.indexOf(' ') < 0) {
                if (child.type == null && child.name.startsWith(input)) out.add(child.name);
                if (child.suggestions != null) out.addAll(child.suggestions.apply(context, new SuggestionsBuilder(input)).join().getList());
            }
        }
    }
}
