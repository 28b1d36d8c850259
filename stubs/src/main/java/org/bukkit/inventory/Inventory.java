// Stand-in for the Paper server API (not served here): a row of item slots; an item added takes the first empty slot.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) return slot;
        }
        return -1;
    }

    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        // When full, the item is dropped silently; Paper returns leftovers.
        if (slot >= 0) items[slot] = item;
    }
}
