/*
 * Paper plugin entry point: enabling it creates and registers the GUI manager, loads three YAML
 * configs into fields, applies the debug flag, registers the settings-menu listener and defers
 * command registration to Paper's COMMANDS lifecycle event. The static instance and the getters
 * give other classes shared access to these objects. Reloading re-reads the configs off the main
 * thread, then refreshes caches, closes open GUIs and reports on the main thread.
 */
package lordalin.heads;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

import lordalin.heads.commands.CommandHeads;
import lordalin.heads.configs.ConfigGui;
import lordalin.heads.configs.ConfigMessage;
import lordalin.heads.configs.ConfigPlugin;
import lordalin.heads.gui.GuiFactory;
import lordalin.heads.listeners.ListenerGuiSettings;
import lordalin.heads.managers.ManagerGui;
import lordalin.heads.serdes.GuiItemDataSerializer;
import lordalin.heads.text.TextService;
import lordalin.heads_libs.eu.okaeri.configs.ConfigManager;
import lordalin.heads_libs.eu.okaeri.configs.OkaeriConfig;
import lordalin.heads_libs.eu.okaeri.configs.serdes.commons.SerdesCommons;
import lordalin.heads_libs.eu.okaeri.configs.yaml.snakeyaml.YamlSnakeYamlConfigurer;
import lordalin.heads_libs.org.snakeyaml.DumperOptions;
import lordalin.heads_libs.org.snakeyaml.Yaml;

public class VSHeads extends JavaPlugin {

	private static VSHeads instance;

	private ConfigPlugin settingsConfig;
	private ConfigMessage messageConfig;
	private ConfigGui guiConfig;

	private ListenerGuiSettings settingsMenu;
	private ManagerGui guiManager;

	@Override
	public void onEnable() {
		instance = this;

		guiManager = new ManagerGui(this);
		getServer().getPluginManager().registerEvents(guiManager, this);

		// Configs must load before the next line, because setDebug reads settingsConfig, which
		// stays null until loadAllConfigs assigns it.
		loadAllConfigs();
		TextService.setDebug(settingsConfig.technical.debugMode, getLogger());

		settingsMenu = new ListenerGuiSettings(this);
		getServer().getPluginManager().registerEvents(settingsMenu, this);

		// CommandHeads reads settingsConfig when this event fires, so the configs loaded above are
		// already in place.
		getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> {
			final Commands commands = event.registrar();
			new CommandHeads(this).register(commands);
		});
	}

	@Override
	public void onDisable() {

		// The null check covers a disable that follows an enable which failed before the manager
		// was created.
		if (guiManager != null) {
			guiManager.closeAllInventoriesNow();
		}

		instance = null;
	}

	/**
	 * saveDefaults writes the file from the class defaults when it is absent, and then load(true)
	 * reads it. The YAML dumper uses block style, so nested values are written on separate
	 * indented lines.
	 */
	private <T extends OkaeriConfig> T loadConfig(Class<T> clazz, String fileName) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setPrettyFlow(false);

		return ConfigManager.create(clazz, it -> {
			it.withConfigurer(new YamlSnakeYamlConfigurer(new Yaml(options)), new SerdesCommons());

			it.withSerdesPack(registry -> registry.register(new GuiItemDataSerializer()));
			it.withBindFile(new File(getDataFolder(), fileName));
			it.saveDefaults();
			it.load(true);
		});
	}

	private void loadAllConfigs() {
		this.settingsConfig = loadConfig(ConfigPlugin.class, "config.yml");
		this.messageConfig = loadConfig(ConfigMessage.class, "messages.yml");
		this.guiConfig = loadConfig(ConfigGui.class, "inventory.yml");
	}

	/**
	 * runAsync reassigns the config fields on a pool thread. The follow-up stage runs on the
	 * server main thread, so cache refresh and inventory closing happen there. If loading throws,
	 * that stage is skipped and the returned future completes exceptionally.
	 */
	public CompletableFuture<Void> reloadConfiguration() {
		return CompletableFuture.runAsync(this::loadAllConfigs)
				.thenAcceptAsync(v -> {
					TextService.setDebug(settingsConfig.technical.debugMode, getLogger());

					if (settingsMenu != null) settingsMenu.refreshSlotCache();

					GuiFactory.clearCache();

					if (guiManager != null) guiManager.closeAllInventories(25);

					// Only the console gets the reload confirmation here; the command handler
					// messages a player who triggered the reload.
					TextService.sendMessage(getServer().getConsoleSender(), messageConfig.success.reload);
				}, getServer().getScheduler().getMainThreadExecutor(this));
	}



	public static VSHeads getInstance() { return instance; }
	public ConfigPlugin getSettingsConfig() { return settingsConfig; }
	public ConfigMessage getMessageConfig() { return messageConfig; }
	public ConfigGui getGuiConfig() { return guiConfig; }
	public ListenerGuiSettings getSettingsMenu() { return settingsMenu; }
	public ManagerGui getGuiManager() { return guiManager; }
}
