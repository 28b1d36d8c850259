/*
 * Opens the settings menu for Steve (joined with op) before each test. The tests check its layout,
 * that clicks and drags touching the menu are cancelled while those inside the player's own slots
 * are allowed, that a left click on Save writes the config and reloads, and that reload and stop
 * close the menu.
 */
package lordalin.heads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsMenuTest extends ServerTest {

    @BeforeEach
    void open() throws Exception {
        start();
        run("join Steve op", "as Steve heads settings");
    }

    @Test
    void settingsOpensTheMenuForPlayersOnly() throws Exception {
        String menu = run("inv Steve");
        // The menu has 54 slots (raw slots 0–53), and its first row opens with an orange pane and
        // then a brown one.
        assertTrue(menu.startsWith("[Steve] open: Settings, 54 slots\n  0 ORANGE_STAINED_GLASS_PANE \"\"\n  1 BROWN_STAINED_GLASS_PANE \"\"\n"));
        assertTrue(menu.contains("\n  43 LIME_DYE \"Save settings\" [| Click LMB to save changes]\n  44 ORANGE"));
        assertEquals("[console] [WK-Heads] The command is not available in the console.\n", run("heads settings"));
    }

    @Test
    void menuKeepsItsItems() throws Exception {
        assertEquals("[Steve] click cancelled\n", run("click Steve 0"));
        // This click on Save comes right after the click on slot 0, within the 500 ms cooldown, so
        // it is cancelled and the menu stays open.
        assertEquals("[Steve] click cancelled\n", run("click Steve 43"));
        assertTrue(run("inv Steve").startsWith("[Steve] open: Settings"), "Save within the cooldown did nothing");
        // Raw slot 60 lies in the player's own inventory, past the menu's 54 slots. A shift-click
        // there would move the item into the menu, so it is cancelled, while a plain click is
        // allowed.
        assertEquals("[Steve] click cancelled\n", run("click Steve 60 SHIFT_LEFT"));
        assertEquals("[Steve] click allowed\n", run("click Steve 60"));
        // A drag that touches menu slot 53 is cancelled; one that covers only the player's slots
        // 60 and 61 is allowed.
        assertEquals("[Steve] drag cancelled\n", run("drag Steve 60 53"));
        assertEquals("[Steve] drag allowed\n", run("drag Steve 60 61"));
    }

    @Test
    void leftClickOnSaveSavesAndReloads() throws Exception {
        // A right click on Save is cancelled and does nothing; the menu stays open.
        assertEquals("[Steve] click cancelled\n", run("click Steve 43 RIGHT"));
        assertTrue(run("inv Steve").startsWith("[Steve] open: Settings"));

        // The config file is deleted first, so its reappearance proves that the save wrote it.
        assertTrue(file("config.yml").delete());
        assertTrue(run("click Steve 43").endsWith("[Steve] [Heads] » Settings saved and configuration reloaded!\n"));
        assertTrue(file("config.yml").exists());
        // After a save, Steve has no open inventory.
        assertTrue(run("inv Steve").startsWith("[Steve] open: nothing"));
    }

    @Test
    void reloadAndStopCloseTheMenu() throws Exception {
        long start = System.nanoTime();
        run("heads reload");
        // Reload closes the menu after 25 ticks, which is 1.25 s at 50 ms per tick, and run blocks
        // until then, so at least 1.2 s must pass.
        assertTrue(System.nanoTime() - start >= 1_200_000_000L, "closed 25 ticks later");
        assertTrue(run("inv Steve").startsWith("[Steve] open: nothing"));

        // Stopping the server also leaves Steve with no open inventory.
        run("as Steve heads settings", "stop");
        assertTrue(run("inv Steve").startsWith("[Steve] open: nothing"));
    }
}
