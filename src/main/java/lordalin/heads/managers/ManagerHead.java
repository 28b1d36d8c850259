/*
 * Builds textured player-head items asynchronously, either from a raw base64 texture value or by
 * looking up a player name's profile. Both paths do the slow work in a supplyAsync stage that
 * yields a UUID and texture pair, then hop onto the server main thread through the scheduler to
 * build the ItemStack; the returned future completes from that task. Name and lore come from the
 * matching config section, with {PLAYER} bound to the nick for player heads. Failures differ:
 * value heads fall back to a plain head, player heads complete with null.
 */
package lordalin.heads.managers;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import lordalin.heads.VSHeads;
import lordalin.heads.configs.ConfigPlugin;
import lordalin.heads.text.TextBuilder;

public class ManagerHead {

    /**
     * Passes the UUID and texture between the async and main-thread stages; null stands for
     * failure.
     */
    private record DataResult(UUID uuid, String texture) {}

    public static CompletableFuture<ItemStack> createHeadByValue(String textureBase64, VSHeads plugin, ConfigPlugin config, boolean debug) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                // Name-based UUID from the texture bytes, so the same texture always yields the
                // same profile UUID.
                UUID uuid = UUID.nameUUIDFromBytes(textureBase64.getBytes());
                return new DataResult(uuid, textureBase64);
            } catch (Exception e) {
                if (debug) {
                    plugin.getLogger().log(Level.WARNING, "[DEBUG] Error calculating UUID from Base64.", e);
                }
                return null;
            }
        }).thenCompose(data -> {
            // Completed by hand inside the scheduled task; thenCompose hands it back so the
            // caller's future completes only once the item exists.
            CompletableFuture<ItemStack> syncFuture = new CompletableFuture<>();

            plugin.getServer().getScheduler().runTask(plugin, () -> {
                if (data == null) {
                    // Failure still yields an item: a plain head with no texture, name or lore.
                    syncFuture.complete(new ItemStack(Material.PLAYER_HEAD));
                    return;
                }

                try {
                    ItemStack head = new ItemStack(Material.PLAYER_HEAD);
                    
                    PlayerProfile profile = Bukkit.createProfile(data.uuid());
                    profile.setProperty(new ProfileProperty("textures", data.texture()));

                    SkullMeta meta = (SkullMeta) head.getItemMeta();
                    // If meta is null the head is returned without texture or text.
                    if (meta != null) {
                        meta.setPlayerProfile(profile);
                        applyMeta(meta, config.valueHead.name, config.valueHead.lore, null);
                        head.setItemMeta(meta);
                    }
                    syncFuture.complete(head);
                } catch (Exception e) {
                    if (debug) {
                        plugin.getLogger().log(Level.WARNING, "[DEBUG] Error creating ItemStack.", e);
                    }
                    syncFuture.complete(new ItemStack(Material.PLAYER_HEAD));
                }
            });

            return syncFuture;
        });
    }

    public static CompletableFuture<ItemStack> createHeadByPlayer(String nick, VSHeads plugin, ConfigPlugin config, boolean debug) {
        return CompletableFuture.supplyAsync(() -> {
            // Accepts 1 to 16 letters, digits or underscores; e.g. "Steve_1" passes, while "a-b"
            // or a 17-character name returns null before any lookup.
            if (nick == null || nick.length() > 16 || !nick.matches("[a-zA-Z0-9_]+")) {
                if (debug) {
                    plugin.getLogger().warning("[DEBUG] Player name invalid: " + nick);
                }
                return null;
            }

            try {
                PlayerProfile profile = Bukkit.createProfile(nick);

                // complete(true) fills the profile including textures and may block, which is why
                // it runs in the async stage.
                if (!profile.complete(true)) {
                    if (debug) {
                        plugin.getLogger().warning("[DEBUG] Player profile " + nick + " could not be loaded.");
                    }
                    return null;
                }

                // Takes the first "textures" property; a profile without one ends as null.
                String textureBase64 = profile.getProperties().stream()
                    .filter(prop -> prop.getName().equals("textures"))
                    .findFirst()
                    .map(ProfileProperty::getValue)
                    .orElse(null);

                if (textureBase64 == null) {
                    return null;
                }

                // Same UUID derivation as value heads, so a player's head and a head built from
                // the same texture value share a profile UUID.
                return new DataResult(UUID.nameUUIDFromBytes(textureBase64.getBytes()), textureBase64);

            } catch (Exception e) {
                if (debug) {
                    plugin.getLogger().log(Level.WARNING, "[DEBUG] Error while downloading the player s skin: " + nick, e);
                }
                return null;
            }
        }).thenCompose(data -> {
            CompletableFuture<ItemStack> syncFuture = new CompletableFuture<>();

            plugin.getServer().getScheduler().runTask(plugin, () -> {
                if (data == null) {
                    // Unlike value heads, failure completes with null, so callers must handle a
                    // null item.
                    syncFuture.complete(null);
                    return;
                }

                try {
                    ItemStack head = new ItemStack(Material.PLAYER_HEAD);
                    SkullMeta meta = (SkullMeta) head.getItemMeta();
                    
                    if (meta != null) {
                        // A fresh profile holding only the derived UUID and texture is used
                        // instead of the looked-up one.
                        PlayerProfile fixedProfile = Bukkit.createProfile(data.uuid());
                        fixedProfile.setProperty(new ProfileProperty("textures", data.texture()));
                        
                        meta.setPlayerProfile(fixedProfile);
                        applyMeta(meta, config.playerHead.name, config.playerHead.lore, nick);
                        head.setItemMeta(meta);
                    }

                    syncFuture.complete(head);
                } catch (Exception e) {
                    if (debug) {
                        plugin.getLogger().log(Level.WARNING, "[DEBUG] Error creating Player ItemStack.", e);
                    }
                    syncFuture.complete(null);
                }
            });
            return syncFuture;
        });
    }
    
    private static void applyMeta(SkullMeta meta, String nameCfg, List<String> loreCfg, String playerName) {
        // {PLAYER} is bound only for player heads; value heads are parsed with no placeholders.
        TextBuilder replacer = (playerName != null) 
                ? TextBuilder.of("{PLAYER}", Component.text(playerName)) 
                : TextBuilder.create();

        if (nameCfg != null && !nameCfg.isEmpty()) {
            // Italic is switched off explicitly so configured names do not show in the client's
            // default italic item text.
            Component component = replacer.parse(nameCfg).decoration(TextDecoration.ITALIC, false);
            meta.displayName(component);
        }

        // Null or empty lore leaves the item's lore unset rather than clearing it.
        if (loreCfg != null && !loreCfg.isEmpty()) {
            List<Component> loreComponents = new ArrayList<>();
            for (String line : loreCfg) {
                Component component = replacer.parse(line).decoration(TextDecoration.ITALIC, false);
                loreComponents.add(component);
            }
            meta.lore(loreComponents);
        }
    }
}
