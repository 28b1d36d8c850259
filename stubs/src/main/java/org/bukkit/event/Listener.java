// Stand-in for the Paper server API (not served here): a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
