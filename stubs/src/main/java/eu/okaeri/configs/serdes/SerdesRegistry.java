// Stand-in for okaeri-configs (not served here): the registered serializers, and the conversion of
// field values to what YAML holds (strings, numbers, booleans, lists, maps) and back.
package eu.okaeri.configs.serdes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import eu.okaeri.configs.schema.GenericsDeclaration;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SerdesRegistry {

    private final List<ObjectSerializer> serializers = new ArrayList<>();

    public void register(ObjectSerializer<?> serializer) {
        serializers.add(serializer);
    }

    private ObjectSerializer find(Class<?> type) {
        return serializers.stream().filter(serializer -> serializer.supports(type)).findFirst().orElse(null);
    }

    public Object serialize(Object value) {
        if (value == null) return null;
        if (value instanceof Enum<?> constant) return constant.name();
        if (value instanceof Collection<?> collection) return collection.stream().map(this::serialize).collect(Collectors.toList());
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> section = new LinkedHashMap<>();
            map.forEach((key, element) -> section.put(key, serialize(element)));
            return section;
        }
        ObjectSerializer serializer = find(value.getClass());
        if (serializer == null) return value;
        SerializationData data = new SerializationData(this);
        serializer.serialize(value, data, new GenericsDeclaration());
        return data.section;
    }

    /** Converts a value read from YAML to the declared type of a field. */
    public Object deserialize(Object value, Type type) {
        Type[] arguments = type instanceof ParameterizedType generic ? generic.getActualTypeArguments() : new Type[0];
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType generic ? generic.getRawType() : type);
        if (value == null) return null;
        if (raw.isEnum()) return Enum.valueOf((Class) raw, value.toString());
        if (raw == String.class) return value.toString();
        if (raw == int.class || raw == Integer.class) return Integer.valueOf(value.toString());
        if (raw == boolean.class || raw == Boolean.class) return Boolean.valueOf(value.toString());
        if (List.class.isAssignableFrom(raw)) {
            return ((List<?>) value).stream().map(element -> deserialize(element, arguments[0])).toList();
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, element) -> map.put(String.valueOf(key), deserialize(element, arguments[1])));
            return map;
        }
        ObjectSerializer serializer = find(raw);
        return serializer == null ? value : serializer.deserialize(new DeserializationData(this, (Map<?, ?>) value), new GenericsDeclaration());
    }
}
