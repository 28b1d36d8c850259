/*
 * Drives a settings inventory screen whose layout comes from the GUI config pattern. A slot-to-key
 * map is built from that pattern at construction and on every refreshSlotCache call. open builds
 * an inventory tagged with a "SETTINGS" holder and fills it from that map, and the click and drag
 * handlers use the same holder id to block item movement. Only a left click on the slot whose key
 * equals the configured save button does anything further: it closes open GUIs, saves the settings
 * config off the main thread, then reloads configuration and messages the player if still online.
 */
package lordalin.heads.listeners;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

import lordalin.heads.VSHeads;
import lordalin.heads.configs.ConfigGui;
import lordalin.heads.data.DataGuiItem;
import lordalin.heads.gui.GuiFactory;
import lordalin.heads.gui.GuiHolder;
import lordalin.heads.text.TextBuilder;
import lordalin.heads.text.TextService;

public class ListenerGuiSettings implements Listener {
    
    private final VSHeads plugin;
    /**
     * Raw slot index to item key, parsed from the pattern; both updateContent and onInventoryClick
     * read it, so it must be refreshed after the pattern changes or clicks resolve against stale
     * slots.
     */
    private final Map<Integer, String> slotCache = new HashMap<>();
    
    public ListenerGuiSettings(VSHeads plugin) {
        this.plugin = plugin;
        refreshSlotCache();
    }
    
    public void refreshSlotCache() {
        slotCache.clear();
        // GuiFactory's cache is cleared together with the slot map so both are rebuilt from the
        // same config.
        GuiFactory.clearCache();
        
        ConfigGui config = plugin.getGuiConfig();
        // With no config or no pattern the map stays empty, so the screen opens blank and every
        // click returns early.
        if (config != null && config.settings.pattern != null) {
            slotCache.putAll(GuiFactory.parsePattern(config.settings.pattern));
        }
    }

    public void open(Player player) {
        ConfigGui config = plugin.getGuiConfig();
        if (config == null) {
            return;
        }
        
        // Records which GUI the player is in before the inventory is shown.
        plugin.getGuiManager().setPlayerGui(player.getUniqueId(), "SETTINGS");
        
        // One row per pattern line, e.g. a 4-line pattern gives 4 rows; without a pattern it falls
        // back to 6 rows.
        int rows = config.settings.pattern != null ? config.settings.pattern.size() : 6;
        Inventory inv = GuiFactory.createInventory(new GuiHolder("SETTINGS"), config.settings.title, rows);
        updateContent(inv);

        player.openInventory(inv);
    }
    
    private void updateContent(Inventory inv) {
        ConfigGui config = plugin.getGuiConfig();
        if (config == null) {
            return;
        }

        for (Map.Entry<Integer, String> entry : slotCache.entrySet()) {
            int slot = entry.getKey();
            String key = entry.getValue();
            
            DataGuiItem itemData = config.settings.items.get(key);
            if (itemData != null) {
                // The save button is built with a null TextBuilder, other items with an empty one;
                // keys with no matching item definition leave their slot empty.
                if (key.equals(config.settings.buttons.save)) {
                    inv.setItem(slot, GuiFactory.createItem(itemData, null));
                } else {
                    inv.setItem(slot, GuiFactory.createItem(itemData, TextBuilder.create()));
                }
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getView().getTopInventory().getHolder() instanceof GuiHolder holder)) {
            return;
        }
        
        if (!"SETTINGS".equals(holder.getId())) {
            return;
        }
        
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }
        
        if (event.getClickedInventory() == null) {
            return;
        }
        
        // Clicks in the player's own inventory are allowed, except shift-clicks, which would move
        // items into the settings screen.
        if (event.getClickedInventory() != event.getView().getTopInventory()) {
            if (event.isShiftClick()) {
                event.setCancelled(true);
            }
            return;
        }

        // Every click on the top inventory is cancelled whatever the button, so no item can be
        // taken or placed there.
        event.setCancelled(true);

        if (event.getClick() != ClickType.LEFT) {
            return;
        }

        // Since the clicked inventory is the top one, the raw slot equals its index in the pattern
        // map.
        int slot = event.getRawSlot();
        if (!slotCache.containsKey(slot)) {
            return;
        }

        // Checked after cancelling, so clicks during the cooldown still cannot move items.
        if (plugin.getGuiManager().isOnCooldown(player)) {
            return;
        }

        String key = slotCache.get(slot);
        ConfigGui config = plugin.getGuiConfig();
        if (key.equals(config.settings.buttons.save)) {
            handleSave(player);
        }
    }
    
    private void handleSave(Player player) {
        plugin.getGuiManager().closeAllInventoriesNow();

        // The file write runs off the main thread; reload is scheduled back on the main thread,
        // and the message waits for the reload future to complete.
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            plugin.getSettingsConfig().save();
            
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                plugin.reloadConfiguration().thenRun(() -> {
                    if (player.isOnline()) {
                        TextService.sendMessage(player, plugin.getMessageConfig().success.settingsSaved);
                    }
                });
            });
        });
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getInventory().getHolder() instanceof GuiHolder holder)) {
            return;
        }
        if (!"SETTINGS".equals(holder.getId())) {
            return;
        }

        // Raw slots below the top inventory size belong to the settings screen; a drag touching
        // any of them is cancelled whole, while drags only inside the player inventory go through.
        for (int slot : event.getRawSlots()) {
            if (slot < event.getView().getTopInventory().getSize()) {
                event.setCancelled(true);
                return;
            }
        }
    }
}
