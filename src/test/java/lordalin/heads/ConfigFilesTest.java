/*
 * Checks that the first enable writes config.yml, messages.yml and inventory.yml with their
 * defaults. It also checks that files a user wrote before start are read, keep the user's values
 * and gain the keys they lacked.
 */
package lordalin.heads;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigFilesTest extends ServerTest {

    @Test
    void firstEnableWritesTheThreeFiles() throws Exception {
        // start() returns everything printed while the server started.
        assertTrue(start().contains("Enabling VSHeads"));

        // The default config keeps its comment lines, and a blank line separates Debug-Mode from
        // the next section's banner.
        assertTrue(read("config.yml").contains("""
                Technical:
                  # Debugging mode (Available options: true, false)
                  Debug-Mode: false

                # ====="""));
        assertTrue(read("messages.yml").contains("  Invalid-Usage: '{PREFIX} <red>Incorrect command usage.</red>'\n"));
        assertTrue(read("inventory.yml").contains("""
                    Y:
                      Material: BROWN_STAINED_GLASS_PANE
                      Name: ''
                      Lore: []
                      ModelData: 0
                """));
    }

    @Test
    void userFilesAreReadKeptAndCompleted() throws Exception {
        // Each file holds only a few keys; every other value has to come from the defaults.
        write("config.yml", "Technical:\n  Debug-Mode: true\nPlayer-Head:\n  Name: <red>Trophy</red>\n");
        write("messages.yml", "Global:\n  Prefix: '[Mine]'\n");
        write("inventory.yml", "Settings:\n  Items:\n    X:\n      Material: LIME_DYE\n      Name: Filler\n");
        start();

        // The DEBUG line shows that Debug-Mode: true was read, "[Mine]" that the custom prefix
        // replaced the default one, and "Trophy" that the head name came from config.yml with its
        // markup stripped.
        String given = run("join Steve op", "as Steve heads give player Nobody", "as Steve heads give player Notch", "inv Steve");
        assertTrue(given.contains("[VSHeads] [DEBUG] Player profile Nobody could not be loaded."));
        assertTrue(given.contains("[Steve] [Mine] Failed to fetch skin for player Nobody."));
        assertTrue(given.contains("0 PLAYER_HEAD \"Trophy\""));
        // Slot 0, an orange pane with the defaults, now holds the item the file defined under X.
        assertTrue(run("as Steve heads settings", "inv Steve").contains("  0 LIME_DYE \"Filler\"\n"));
        // Loading writes the file back with the user's value kept and missing keys such as Main
        // added.
        assertTrue(read("config.yml").contains("Debug-Mode: true"));
        assertTrue(read("config.yml").contains("  Main: heads"));
    }
}
