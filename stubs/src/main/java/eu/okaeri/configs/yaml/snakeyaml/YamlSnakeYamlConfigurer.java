// Stand-in for okaeri-configs (not served here): writes a config's fields as YAML through the given
// snakeyaml Yaml, with their comments, and reads them back.
package eu.okaeri.configs.yaml.snakeyaml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import eu.okaeri.configs.OkaeriConfig;
import eu.okaeri.configs.annotation.Comment;
import eu.okaeri.configs.annotation.CustomKey;
import eu.okaeri.configs.serdes.SerdesRegistry;

public class YamlSnakeYamlConfigurer {

    private final Yaml yaml;

    public YamlSnakeYamlConfigurer(Yaml yaml) {
        this.yaml = yaml;
    }

    public String write(OkaeriConfig config, SerdesRegistry registry) throws IllegalAccessException {
        StringBuilder text = new StringBuilder();
        write(text, config, "", registry);
        return text.toString();
    }

    private void write(StringBuilder text, OkaeriConfig config, String indent, SerdesRegistry registry) throws IllegalAccessException {
        for (Field field : config.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            for (Comment comment : field.getAnnotationsByType(Comment.class)) {
                String line = comment.value();
                text.append(line.isEmpty() ? "" : indent + (line.startsWith("#") ? line : "# " + line)).append('\n');
            }
            Object value = field.get(config);
            if (value instanceof OkaeriConfig section) {
                text.append(indent).append(key(field)).append(":\n");
                write(text, section, indent + "  ", registry);
            } else {
                for (String line : yaml.dump(Collections.singletonMap(key(field), registry.serialize(value))).split("\n")) {
                    text.append(indent).append(line).append('\n');
                }
            }
        }
    }

    public void read(OkaeriConfig config, String text, SerdesRegistry registry) throws IllegalAccessException {
        Map<?, ?> map = yaml.load(text);
        read(config, map == null ? Map.of() : map, registry);
    }

    private void read(OkaeriConfig config, Map<?, ?> map, SerdesRegistry registry) throws IllegalAccessException {
        for (Field field : config.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !map.containsKey(key(field))) continue;
            Object value = map.get(key(field));
            if (OkaeriConfig.class.isAssignableFrom(field.getType())) {
                read((OkaeriConfig) field.get(config), (Map<?, ?>) value, registry);
            } else {
                field.set(config, registry.deserialize(value, field.getGenericType()));
            }
        }
    }

    private static String key(Field field) {
        CustomKey key = field.getAnnotation(CustomKey.class);
        return key != null ? key.value() : field.getName();
    }
}
