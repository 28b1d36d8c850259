// Stand-in for the Paper server API (not served here): an event on an open inventory view, which a handler may cancel.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent {

    private final InventoryView view;
    private boolean cancelled;

    public InventoryEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Paper's close event has no cancel flag.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
