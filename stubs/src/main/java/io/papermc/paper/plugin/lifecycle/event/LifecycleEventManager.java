// Stand-in for the Paper server API (not served here): a plug-in's lifecycle handlers, run by the host.
package io.papermc.paper.plugin.lifecycle.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

/**
 * Unlike Paper's manager, exposes fire so the host runs matching handlers in registration order.
 */
public class LifecycleEventManager {

    private final List<Map.Entry<LifecycleEvents<?>, Consumer<?>>> handlers = new ArrayList<>();

    public <R> void registerEventHandler(LifecycleEvents<R> type, Consumer<RegistrarEvent<R>> handler) {
        handlers.add(Map.entry(type, handler));
    }

    @SuppressWarnings("unchecked")
    public <R> void fire(LifecycleEvents<R> type, R registrar) {
        for (Map.Entry<LifecycleEvents<?>, Consumer<?>> handler : handlers) {
            if (handler.getKey() == type) ((Consumer<RegistrarEvent<R>>) handler.getValue()).accept(new RegistrarEvent<>(registrar));
        }
    }
}
