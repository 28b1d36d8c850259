// Stand-in for the Paper server API (not served here): an item's name, lore and model data.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

/**
 * Clones share the lore list, and lore() returns that list itself, whereas Paper's meta hands out
 * copies.
 */
public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore;
    private Integer customModelData;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public List<Component> lore() {
        return lore;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
