// Stand-in for okaeri-configs (not served here): the section a serializer reads a value from.
package eu.okaeri.configs.serdes;

import java.util.List;
import java.util.Map;

public class DeserializationData {

    private final SerdesRegistry registry;
    private final Map<?, ?> section;

    DeserializationData(SerdesRegistry registry, Map<?, ?> section) {
        this.registry = registry;
        this.section = section;
    }

    public boolean containsKey(String key) {
        return section.containsKey(key);
    }

    public <T> T get(String key, Class<T> type) {
        return type.cast(registry.deserialize(section.get(key), type));
    }

    public <T> List<T> getAsList(String key, Class<T> elementType) {
        return ((List<?>) section.get(key)).stream()
                .map(value -> elementType.cast(registry.deserialize(value, elementType))).toList();
    }
}
