// Stand-in for the Paper server API (not served here): static access to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import com.destroystokyo.paper.profile.PlayerProfile;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Each new stub Server replaces the static server here, whereas Bukkit's setServer refuses a
 * second one.
 */
public final class Bukkit {

    static Server server;

    private Bukkit() {}

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase(Locale.ROOT));
    }

    public static PlayerProfile createProfile(String name) {
        return new PlayerProfile(null, name);
    }

    public static PlayerProfile createProfile(UUID uuid) {
        return new PlayerProfile(uuid, null);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new Inventory(owner, size, title);
    }
}
