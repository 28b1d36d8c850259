// Stand-in for the Paper server API (not served here): an account profile. In place of Mojang's profile service,
// complete() looks the name up in <server folder>/profiles.properties (name=<base64 textures value>).
package com.destroystokyo.paper.profile;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;

public class PlayerProfile {

    private final UUID uuid;
    private final String name;
    private final Set<ProfileProperty> properties = new LinkedHashSet<>();

    public PlayerProfile(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public Set<ProfileProperty> getProperties() {
        return properties;
    }

    public void setProperty(ProfileProperty property) {
        properties.removeIf(old -> old.getName().equals(property.getName()));
        properties.add(property);
    }

    /** Fills in the textures of the named account; false when it is not known. */
    public boolean complete(boolean textures) {
        // The textures argument is ignored; in Paper, false completes the profile without its
        // textures.
        Properties accounts = new Properties();
        try (Reader in = Files.newBufferedReader(Bukkit.getServer().getWorldContainer().toPath().resolve("profiles.properties"))) {
            accounts.load(in);
        } catch (IOException e) {
            return false;
        }
        String value = name == null ? null : accounts.getProperty(name);
        if (value == null) return false;
        setProperty(new ProfileProperty("textures", value));
        return true;
    }
}
