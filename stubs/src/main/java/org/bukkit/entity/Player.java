// Stand-in for the Paper server API (not served here): a player who joined; with op it holds every permission, without it none.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * hasPermission answers op for every node and ignores Paper's permission defaults, and the UUID is
 * always the offline-mode one derived from the name.
 */
public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final boolean op;
    private final Inventory inventory = new Inventory(null, 36, null);
    private InventoryView view;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isOnline() {
        return true;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void openInventory(Inventory top) {
        closeInventory();
        view = new InventoryView(top, inventory, this);
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView closed = view;
        view = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
