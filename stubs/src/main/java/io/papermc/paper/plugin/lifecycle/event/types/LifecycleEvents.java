// Stand-in for the Paper server API (not served here): the lifecycle events, each typed by the registrar it hands on.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;

public final class LifecycleEvents<R> {

    public static final LifecycleEvents<Commands> COMMANDS = new LifecycleEvents<>();

    private LifecycleEvents() {}
}
