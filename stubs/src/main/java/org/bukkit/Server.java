// Stand-in for the Paper server (the host), not served here: loads the plug-in that plugin.yml names from the
// classpath, enables it, registers its commands and runs console lines (see README). Usage: Server <folder>
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.Collectors;

import com.destroystokyo.paper.profile.PlayerProfile;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit's Server interface, a class that also acts as the host: start loads the plugin.yml
 * main class, enables it and fires COMMANDS, and line runs one console line before settle drains
 * the scheduled work it started.
 */
public class Server {

    static {
        // CompletableFuture runs its async work in the common pool only when that has two threads or more;
        // settle() waits for that pool, so it must have them on a two-core machine too.
        System.setProperty("java.util.concurrent.ForkJoinPool.common.parallelism", "2");
        if (ForkJoinPool.getCommonPoolParallelism() < 2) throw new IllegalStateException("common pool started too early");
    }

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Commands commands = new Commands();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        public String getName() { return "console"; }
        public boolean hasPermission(String permission) { return true; }
    };
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                server.print(e.toString());
            }
        }
        server.line("stop");
    }

    /** Creates the class that plugin.yml names, enables it and runs its COMMANDS handlers. */
    public void start() throws Exception {
        Properties description = new Properties();
        // plugin.yml is read with Properties, so only flat key: value lines work, not the YAML
        // nesting Paper accepts.
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description.load(in);
        }
        String name = description.getProperty("name");
        plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.getLogger().info("Enabling " + name + " v" + description.getProperty("version"));
        plugin.onEnable();
        // COMMANDS handlers run once, after onEnable, whereas Paper can fire this event again on
        // reload.
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, commands);
        scheduler.settle();
    }

    /** Runs one console line and all the work it starts. */
    public void line(String line) throws InterruptedException {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            // A join replaces any player with the same lowercased name, and a line ending in " op"
            // gives that player every permission.
            case "join" -> players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], line.endsWith(" op")));
            case "as" -> execute(player(words[1]), words[2]);
            case "tab" -> print("[" + words[1] + "] tab: " + String.join(", ", commands.suggest(player(words[1]), words[2])));
            case "click", "drag" -> fire(player(words[1]), words[0], words[2].split(" "));
            case "inv" -> inventory(player(words[1]));
            case "close" -> player(words[1]).closeInventory();
            case "stop" -> {
                plugin.getLogger().info("Disabling " + plugin.getName());
                // onDisable runs, yet listeners stay and settle still runs queued tasks
                // afterwards; Paper cancels a disabled plugin's tasks and listeners.
                plugin.onDisable();
            }
            default -> execute(console, line);
        }
        scheduler.settle();
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " has joined");
        return player;
    }

    private void execute(CommandSender sender, String command) {
        if (!commands.execute(sender, command)) sender.sendMessage("Unknown or incomplete command: " + command);
    }

    private void fire(Player player, String action, String[] args) {
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalArgumentException(player.getName() + " has no open inventory");
        InventoryEvent event = action.equals("click")
                ? new InventoryClickEvent(view, Integer.parseInt(args[0]), ClickType.valueOf(args.length > 1 ? args[1] : "LEFT"))
                : new InventoryDragEvent(view, Arrays.stream(args).map(Integer::valueOf).collect(Collectors.toSet()));
        pluginManager.callEvent(event);
        print("[" + player.getName() + "] " + action + (event.isCancelled() ? " cancelled" : " allowed"));
    }

    private void inventory(Player player) {
        InventoryView view = player.getOpenInventory();
        print("[" + player.getName() + "] open: " + (view == null ? "nothing"
                : plain(view.title()) + ", " + view.getTopInventory().getSize() + " slots"));
        if (view != null) items(view.getTopInventory());
        print("[" + player.getName() + "] own items:");
        items(player.getInventory());
    }

    private void items(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            StringBuilder line = new StringBuilder("  " + slot + " " + item.getType());
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.displayName() != null) line.append(" \"").append(plain(meta.displayName())).append('"');
            if (meta != null && meta.lore() != null) meta.lore().forEach(lore -> line.append(" [").append(plain(lore)).append(']'));
            PlayerProfile profile = meta instanceof SkullMeta skull ? skull.getPlayerProfile() : null;
            if (profile != null) profile.getProperties().forEach(property -> line.append(" texture=").append(property.getValue()));
            print(line.toString());
        }
    }

    public void print(String line) {
        out.println(line);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public File getWorldContainer() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
