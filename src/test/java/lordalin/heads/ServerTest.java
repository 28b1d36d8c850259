/*
 * Base for the server tests. Each test gets a temporary folder as its server folder, start()
 * launches the server there with its output captured, and run() feeds console lines and returns
 * what was printed since the last read. start() must come before run(), and stop() sends "stop"
 * after each test.
 */
package lordalin.heads;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs VSHeads on the stand-in host, as the README's start command does, in a new server folder. */
abstract class ServerTest {

    @TempDir
    File folder;

    /**
     * This one buffer collects all server output; printed() empties it on every read.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    String start() throws Exception {
        // Profile lookups read textures from this file in the server folder. Only Notch is listed,
        // so every other name fails to load.
        Files.writeString(folder.toPath().resolve("profiles.properties"), "Notch=Tm90Y2hTa2lu\n");
        // Autoflush makes each print reach the buffer at once, and UTF-8 matches the decoding in
        // printed(), so symbols like » survive the round trip.
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.start();
        return printed();
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) throws InterruptedException {
        // Lines run in the order given, and the returned text holds the output of all of them
        // together.
        for (String line : lines) server.line(line);
        return printed();
    }

    private String printed() {
        String text = out.toString(StandardCharsets.UTF_8);
        // The reset makes the next call return only new output.
        out.reset();
        return text;
    }

    File file(String name) {
        return new File(folder, "plugins/VSHeads/" + name);
    }

    void write(String name, String text) throws IOException {
        // The folders are created so a test can write files before the first start, as
        // ConfigFilesTest does.
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    @AfterEach
    void stop() throws InterruptedException {
        // server stays null when a test failed before start() ran.
        if (server != null) server.line("stop");
    }
}
