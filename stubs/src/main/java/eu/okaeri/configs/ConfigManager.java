// Stand-in for okaeri-configs (not served here): creates a config and hands it to its initializer.
package eu.okaeri.configs;

import java.util.function.Consumer;

public final class ConfigManager {

    private ConfigManager() {}

    public static <T extends OkaeriConfig> T create(Class<T> type, Consumer<OkaeriConfig> initializer) {
        try {
            T config = type.getDeclaredConstructor().newInstance();
            initializer.accept(config);
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
