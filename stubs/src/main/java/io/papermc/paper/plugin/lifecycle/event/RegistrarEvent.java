// Stand-in for the Paper server API (not served here): a lifecycle event that hands a registrar to its handlers.
package io.papermc.paper.plugin.lifecycle.event;

public record RegistrarEvent<R>(R registrar) {
}
