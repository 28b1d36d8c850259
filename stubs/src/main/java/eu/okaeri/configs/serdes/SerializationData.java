// Stand-in for okaeri-configs (not served here): the section a serializer writes a value into.
package eu.okaeri.configs.serdes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SerializationData {

    private final SerdesRegistry registry;
    final Map<String, Object> section = new LinkedHashMap<>();

    SerializationData(SerdesRegistry registry) {
        this.registry = registry;
    }

    public void add(String key, Object value) {
        section.put(key, registry.serialize(value));
    }

    public void addCollection(String key, Collection<?> value, Class<?> elementType) {
        // Ignores elementType, unlike okaeri.
        section.put(key, registry.serialize(value));
    }
}
