/*
 * Runs the heads command through the test server's console as the console, as Steve (joined with
 * op) and as Alex (joined without it). The tests compare the printed replies, the heads found in
 * inventories and the tab completions. Each test starts a fresh server.
 */
package lordalin.heads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandHeadsTest extends ServerTest {

    @BeforeEach
    void join() throws Exception {
        start();
        run("join Steve op", "join Alex");
    }

    @Test
    void headsAloneNeedsAPermission() throws Exception {
        assertEquals("[console] [Heads] » Incorrect command usage.\n", run("heads"));
        assertEquals("[Steve] [Heads] » Incorrect command usage.\n", run("as Steve heads"));
        // Alex, who has no op, gets the host's unknown-command reply instead of the plugin's usage
        // message, even for a complete give command.
        assertEquals("[Alex] Unknown or incomplete command: heads give value abc\n", run("as Alex heads give value abc"));
    }

    @Test
    void reloadReadsEditedMessages() throws Exception {
        // The reload reply is changed in the file on disk. The expected output has no <!italic>,
        // so the markup must be stripped when the message is printed.
        write("messages.yml", read("messages.yml").replace("Configuration reloaded!", "<!italic>Files read again!"));

        // A reload sent by Steve prints its reply both to him and to the console.
        String reloaded = run("as Steve heads reload");
        assertTrue(reloaded.contains("[console] [Heads] » Files read again!\n"));
        assertTrue(reloaded.contains("[Steve] [Heads] » Files read again!\n"));
    }

    @Test
    void givePlayerHeadToSelfAndToAnother() throws Exception {
        // With no target, the head goes to the sender.
        assertEquals("[Steve] [Heads] » You received a custom head!\n", run("as Steve heads give player Notch"));
        // With a target, the target gets the message first and then the sender gets it too.
        assertEquals("[Alex] [Heads] » You received a custom head!\n[Steve] [Heads] » You received a custom head!\n",
                run("as Steve heads give player Notch Alex"));

        // The texture is the value ServerTest writes for Notch into profiles.properties. The head
        // is expected in slot 0 of the player's own items.
        String head = "  0 PLAYER_HEAD \"Player Head\" [| Type: Player] [| This is a player head: Notch] texture=Tm90Y2hTa2lu\n";
        assertTrue(run("inv Steve").endsWith("own items:\n" + head));
        assertTrue(run("inv Alex").endsWith("own items:\n" + head));
    }

    @Test
    void giveValueHead() throws Exception {
        // The quoted value argument arrives without its quotes and is stored as the head's texture
        // unchanged.
        assertTrue(run("heads give value \"ZXdnPT0=\" Alex").contains("[console] [Heads] » You received a custom head!"));
        assertTrue(run("inv Alex").endsWith(
                "  0 PLAYER_HEAD \"Custom Head\" [| Type: Value] [| This is a custom head] texture=ZXdnPT0=\n"));
    }

    @Test
    void tabCompletesOnlineTargets() throws Exception {
        run("join Anna");
        // The partial "a" keeps Alex and Anna but not Steve, so names are matched by prefix
        // without regard to case.
        assertEquals("[Steve] tab: Alex, Anna\n", run("tab Steve heads give player Notch a"));
        // An empty partial word offers every online player, in join order.
        assertEquals("[Steve] tab: Steve, Alex, Anna\n", run("tab Steve heads give value abc "));
    }

    @Test
    void giveErrors() throws Exception {
        // An unknown name and a name that is not a valid nick give the same fetch failure.
        assertEquals("[Steve] [Heads] » Failed to fetch skin for player Nobody.\n", run("as Steve heads give player Nobody"));
        assertEquals("[Steve] [Heads] » Failed to fetch skin for player Not-A-Nick.\n", run("as Steve heads give player Not-A-Nick"));
        assertEquals("[Steve] [Heads] » Player Bob is not online.\n", run("as Steve heads give player Notch Bob"));
        // The console must name a target, and its reply uses a different prefix from the player
        // replies.
        assertEquals("[console] [WK-Heads] Console must specify a target player.\n", run("heads give player Notch"));

        // The test expects each head to take a slot of its own, so 36 gives fill the player's
        // storage slots.
        for (int i = 0; i < 36; i++) run("heads give value abc Steve");
        // The inventory-full wording depends on the sender: a player giving to themselves reads
        // "Your", while the console sees the target's name.
        assertEquals("[Steve] [Heads] » Your inventory is full!\n", run("as Steve heads give value abc"));
        assertEquals("[console] [Heads] » Player Steve's inventory is full!\n", run("heads give value abc Steve"));
    }
}
