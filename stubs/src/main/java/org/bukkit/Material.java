// Stand-in for the Paper server API (not served here): the materials VSHeads names.
package org.bukkit;

public enum Material {
    AIR,
    PLAYER_HEAD,
    LIME_DYE,
    ORANGE_STAINED_GLASS_PANE,
    BROWN_STAINED_GLASS_PANE
}
