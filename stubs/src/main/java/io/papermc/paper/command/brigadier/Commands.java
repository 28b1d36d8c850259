// Stand-in for the Paper server API (not served here): the command registrar; the host runs typed lines and
// asks for suggestions through the registered tree.
package io.papermc.paper.command.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

import org.bukkit.command.CommandSender;

public class Commands {

    private final CommandNode<CommandSourceStack> root = new CommandNode<>("", null);

    public static CommandNode<CommandSourceStack> literal(String name) {
        return new CommandNode<>(name, null);
    }

    public static CommandNode<CommandSourceStack> argument(String name, StringArgumentType type) {
        return new CommandNode<>(name, type);
    }

    public void register(CommandNode<CommandSourceStack> node, String description) {
        // The description is ignored here; Paper keeps it as the command's help text.
        root.then(node);
    }

    /** Runs a typed line; false when no command takes it. */
    public boolean execute(CommandSender sender, String line) {
        return root.execute(line, new CommandContext<>(() -> sender));
    }

    public List<String> suggest(CommandSender sender, String line) {
        List<String> suggestions = new ArrayList<>();
        root.suggest(line, new CommandContext<>(() -> sender), suggestions);
        return suggestions;
    }
}
