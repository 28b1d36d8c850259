// Stand-in for the Paper server API (not served here): a player as an inventory's viewer.
package org.bukkit.entity;

import java.util.UUID;

public interface HumanEntity {
    UUID getUniqueId();
}
