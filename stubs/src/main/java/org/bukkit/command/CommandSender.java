// Stand-in for the Paper server API (not served here): who runs a command; what it is sent is printed as plain text.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public interface CommandSender extends Audience {

    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        sendMessage(Component.text(message));
    }

    @Override
    default void sendMessage(Component message) {
        // Styles are dropped; Paper keeps them.
        Bukkit.getServer().print("[" + getName() + "] " + Server.plain(message));
    }
}
