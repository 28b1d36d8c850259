/*
 * Collects placeholder-value pairs and turns them into a MiniMessage TagResolver, then parses or
 * sends text through TextService with it. Keys may be written as {NAME} and are normalised to
 * lowercase tag names; Component values are inserted as they are, any other value is turned into a
 * string and parsed as MiniMessage.
 */
package lordalin.heads.text;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Placeholder replacement builder for Adventure.
 */
public class TextBuilder {

    private final Map<String, Object> replacements = new HashMap<>();

    private TextBuilder() {}

    public static TextBuilder create() {
        return new TextBuilder();
    }

    public static TextBuilder of(String placeholder, Object value) {
        return new TextBuilder().add(placeholder, value);
    }

    /**
     * Adds a replacement. Supports Strings (standard MM tags) and Components (direct injection).
     */
    public TextBuilder add(@NotNull String placeholder, @Nullable Object value) {
        // Null becomes an empty string; adding the same key again replaces the earlier value.
        replacements.put(placeholder, value == null ? "" : value);
        return this;
    }

    /**
     * Creates a dynamic TagResolver containing all added placeholders.
     */
    public TagResolver createResolver() {
        // An empty builder skips building a resolver.
        if (replacements.isEmpty()) return TagResolver.empty();

        TagResolver.Builder builder = TagResolver.builder();

        for (Map.Entry<String, Object> entry : replacements.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            String cleanKey = cleanKey(key);

            if (value instanceof Component componentValue) {
                builder.resolver(Placeholder.component(cleanKey, componentValue));
            } else {
                // String values are parsed, so tags inside the value take effect; Component values
                // are inserted without parsing.
                builder.resolver(Placeholder.parsed(cleanKey, String.valueOf(value)));
            }
        }

        return builder.build();
    }

    /**
     * Cleans placeholder brackets to match the MiniMessage tag name.
     */
    private String cleanKey(String key) {
        String clean;
        // E.g. "{PLAYER}" becomes "player"; keys not wrapped this way lose every brace, so "A{B}"
        // becomes "ab" and "{}" becomes an empty name.
        if (key.length() > 2 && key.charAt(0) == '{' && key.charAt(key.length() - 1) == '}') {
            clean = key.substring(1, key.length() - 1);
        } else {
            clean = key.replace("{", "").replace("}", "");
        }
        return clean.toLowerCase(Locale.ROOT);
    }

    public Component parse(String message) {
        // The resolver is rebuilt from the map on each call.
        return TextService.parse(message, createResolver());
    }

    public void sendTo(@NotNull Audience sender, String message) {
        // Null or empty messages send nothing.
        if (message == null || message.isEmpty()) return;
        sender.sendMessage(parse(message));
    }
}
