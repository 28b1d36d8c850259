/*
 * Tracks which players have one of the plugin's GUIs open and limits how often their clicks count.
 * setPlayerGui records a player's menu id. onInventoryClose drops that record and the player's
 * last click time once an inventory held by a GuiHolder closes. closeAllInventoriesNow closes the
 * inventory of every recorded player who is online and empties the record, either at once or after
 * a delay scheduled through the Bukkit scheduler, which runs the task on the main server thread.
 */
package lordalin.heads.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import lordalin.heads.VSHeads;
import lordalin.heads.gui.GuiHolder;

public class ManagerGui implements Listener {

    /**
     * This is the minimum gap between two clicks that count. For example, clicks at 1000 ms and
     * 1400 ms are 400 ms apart, so the second one is on cooldown.
     */
    private static final long CLICK_COOLDOWN_MS = 500;

    private final VSHeads plugin;
    /**
     * Maps a player's UUID to the menu id given to setPlayerGui.
     */
    private final Map<UUID, String> openGuis = new HashMap<>();
    /**
     * Holds the time in milliseconds of each player's last click that passed isOnCooldown; blocked
     * clicks do not update it.
     */
    private final Map<UUID, Long> lastClicks = new HashMap<>();

    public ManagerGui(VSHeads plugin) {
        this.plugin = plugin;
    }

    public void setPlayerGui(UUID playerId, String guiId) {
        openGuis.put(playerId, guiId);
    }

    /**
     * Only players with a recorded menu are closed. The loop walks the online players rather than
     * openGuis, because closing can fire the close event, whose handler removes entries from
     * openGuis. clear() then also drops entries for players who went offline.
     */
    public void closeAllInventoriesNow() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (openGuis.containsKey(player.getUniqueId())) {
                player.closeInventory();
            }
        }
        openGuis.clear();
    }

    /**
     * The delay is counted in server ticks. For example, 25 ticks is about 1.25 s at the normal 20
     * ticks per second.
     */
    public void closeAllInventories(int delayTicks) {
        plugin.getServer().getScheduler().runTaskLater(plugin, this::closeAllInventoriesNow, delayTicks);
    }

    /**
     * A blocked click leaves the stored time unchanged. With clicks every 300 ms, the click at 0
     * passes, the one at 300 is blocked (300 < 500), and the one at 600 passes because 600 - 0 ≥
     * 500.
     */
    public boolean isOnCooldown(Player player) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(player.getUniqueId());
        if (last != null && now - last < CLICK_COOLDOWN_MS) {
            return true;
        }
        lastClicks.put(player.getUniqueId(), now);
        return false;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Closing any other inventory keeps the state. Removing the click time here means a menu
        // opened again starts without a cooldown.
        if (event.getInventory().getHolder() instanceof GuiHolder) {
            openGuis.remove(event.getPlayer().getUniqueId());
            lastClicks.remove(event.getPlayer().getUniqueId());
        }
    }
}
