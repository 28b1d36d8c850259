// Stand-in for the Paper server API (not served here): the base of a plug-in; the host hands it the server, a logger and its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import org.bukkit.Server;

/**
 * init, absent from Paper's JavaPlugin, hands the plugin its server, name and folder; log records
 * skip the parent handlers and go to Server.print, prefixed by the name.
 */
public abstract class JavaPlugin {

    private final LifecycleEventManager lifecycleManager = new LifecycleEventManager();
    private final Logger logger = Logger.getAnonymousLogger();
    private Server server;
    private String name;
    private File dataFolder;

    /** Called by the host before onEnable. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                server.print("[" + name + "] " + formatter.formatMessage(record)
                        + (record.getThrown() == null ? "" : " " + record.getThrown()));
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public LifecycleEventManager getLifecycleManager() {
        return lifecycleManager;
    }
}
