// Stand-in for Mojang's brigadier (not served here), as the Paper stand-in uses it: a word, or for string() also a "quoted text".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {

    private final boolean quotable;

    private StringArgumentType(boolean quotable) {
        this.quotable = quotable;
    }

    public static StringArgumentType string() {
        return new StringArgumentType(true);
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /** Splits input into this argument and the rest (empty or starting with a space); null when it has none. */
    public String[] parse(String input) {
        if (quotable && input.startsWith("\"")) {
            // No backslash escapes or single quotes, unlike brigadier's quotable string.
            int end = input.indexOf('"', 1);
            return end < 0 ? null : new String[] {input.substring(1, end), input.substring(end + 1)};
        }
        int end = input.indexOf(' ');
        if (input.isEmpty() || end == 0) return null;
        return end < 0 ? new String[] {input, ""} : new String[] {input.substring(0, end), input.substring(end)};
    }
}
