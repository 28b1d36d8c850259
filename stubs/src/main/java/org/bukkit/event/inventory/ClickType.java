// Stand-in for the Paper server API (not served here): the kinds of click the host fires.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    RIGHT,
    SHIFT_LEFT
}
