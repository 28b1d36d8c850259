// Stand-in for Mojang's brigadier (not served here), as the Paper stand-in uses it: the source and the parsed arguments of a command.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        // An unknown name gives null; brigadier throws.
        return type.cast(arguments.get(name));
    }

    public CommandContext<S> withArgument(String name, Object value) {
        arguments.put(name, value);
        return this;
    }
}
