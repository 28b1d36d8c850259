// Stand-in for okaeri-configs (not served here): a config whose public fields are kept in a YAML file.
package eu.okaeri.configs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import eu.okaeri.configs.serdes.SerdesPack;
import eu.okaeri.configs.serdes.SerdesRegistry;
import eu.okaeri.configs.yaml.snakeyaml.YamlSnakeYamlConfigurer;

public abstract class OkaeriConfig {

    private YamlSnakeYamlConfigurer configurer;
    private final SerdesRegistry registry = new SerdesRegistry();
    private File bindFile;

    public OkaeriConfig withConfigurer(YamlSnakeYamlConfigurer configurer, SerdesPack... packs) {
        this.configurer = configurer;
        for (SerdesPack pack : packs) withSerdesPack(pack);
        return this;
    }

    public OkaeriConfig withSerdesPack(SerdesPack pack) {
        pack.register(registry);
        return this;
    }

    public OkaeriConfig withBindFile(File bindFile) {
        this.bindFile = bindFile;
        return this;
    }

    /** Writes the file with the current values unless it exists. */
    public OkaeriConfig saveDefaults() {
        return bindFile.exists() ? this : save();
    }

    public OkaeriConfig save() {
        try {
            bindFile.getAbsoluteFile().getParentFile().mkdirs();
            Files.writeString(bindFile.toPath(), configurer.write(this, registry));
            return this;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot save " + bindFile, e);
        }
    }

    /** Reads the file into the fields; with update, writes it back with the keys it lacked. */
    public OkaeriConfig load(boolean update) {
        try {
            configurer.read(this, Files.readString(bindFile.toPath()), registry);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + bindFile, e);
        }
        return update ? save() : this;
    }
}
