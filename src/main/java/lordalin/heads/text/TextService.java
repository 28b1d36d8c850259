/*
 * Turns config strings into Adventure Components through MiniMessage. Each raw message is first
 * rewritten into a template, with {KEY} becoming <key> and stray '<' escaped, and the template is
 * cached by message text so repeats skip the regex work. The template is then deserialized with
 * the caller's resolver plus a global <prefix> placeholder read from the plugin's message config.
 * setDebug turns on timing logs for template preparation and sets the logger they go to.
 */
package lordalin.heads.text;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lordalin.heads.VSHeads;
import lordalin.heads_libs.com.caffeine.cache.Cache;
import lordalin.heads_libs.com.caffeine.cache.Caffeine;

/**
 * Static utility for parsing MiniMessage strings.
 */
public class TextService {

    private static final MiniMessage MM = MiniMessage.miniMessage();

    // Cache for prepared templates (placeholders {KEY} replaced with <key>)
    private static final Cache<@NotNull String, @NotNull String> TEMPLATE_CACHE = Caffeine.newBuilder()
            .maximumSize(500)
            .expireAfterAccess(60, TimeUnit.MINUTES)
            .build();

    // Precompiled Regex
    private static final Pattern BRACKET_PATTERN = Pattern.compile("\\{([a-zA-Z0-9_]+)}");
    /**
     * Matches '<' not followed by an optional '!', then word, '/' or '#' characters and ':' or
     * '>'; e.g. "a < b" is escaped while "<red>" and "</red>" stay tags.
     */
    private static final Pattern NOT_A_TAG_PATTERN = Pattern.compile("<(?!!?[/\\w#]+[:>])");

    private static boolean debugMode = false;
    private static Logger logger;

    public static void setDebug(boolean enabled, Logger pluginLogger) {
        debugMode = enabled;
        logger = pluginLogger;
    }

    public static Component parse(@Nullable String message, @NotNull TagResolver resolver) {
        // Blank or whitespace-only input gives an empty component.
        if (message == null || message.trim().isEmpty()) return Component.empty();

        // Keyed by the raw message, so cached templates never depend on placeholder values.
        String template = TEMPLATE_CACHE.get(Objects.requireNonNull(message), TextService::prepareTemplate);

        // The prefix tag is available in every parsed message without callers adding it.
        TagResolver finalResolver = TagResolver.resolver(resolver, getGlobalResolver());

        return MM.deserialize(template, finalResolver);
    }

    public static Component parse(@Nullable String message) {
        return parse(message, TagResolver.empty());
    }

    public static void sendMessage(@Nullable Object sender, @Nullable String message) {
        sendMessage(sender, message, TagResolver.empty());
    }

    public static void sendMessage(@Nullable Object sender, @Nullable String message, @NotNull TagResolver resolver) {
        if (sender == null || message == null || message.trim().isEmpty()) return;

        // Senders that are not an Audience are ignored without error.
        if (sender instanceof Audience audience) {
            audience.sendMessage(parse(message, resolver));
        }
    }

    private static TagResolver getGlobalResolver() {
        // Any failure reading the plugin or its config falls back to no prefix, so parsing still
        // works when no plugin instance or message config is available.
        try {
            VSHeads plugin = VSHeads.getInstance();
            if (plugin != null && plugin.getMessageConfig() != null) {
                String prefix = plugin.getMessageConfig().global.prefix;
                if (prefix != null) {
                    return Placeholder.parsed("prefix", prefix);
                }
            }
        } catch (Exception ignored) {}
        return TagResolver.empty();
    }

    /**
     * Transforms {KEY} into <key> and escapes '<' characters that do not start a tag.
     */
    private static String prepareTemplate(@NotNull String message) {
        long start = System.nanoTime();

        String processed = message;

        if (processed.contains("{")) {
            // E.g. "{PLAYER} joined" becomes "<player> joined"; braces around characters outside
            // letters, digits and underscore are left as typed.
            processed = BRACKET_PATTERN.matcher(processed).replaceAll(match -> "<" + match.group(1).toLowerCase() + ">");
        }

        if (processed.indexOf('<') != -1) {
            // Runs after the brace step so the generated <key> tags count as tags; the replacement
            // writes a literal backslash before '<', MiniMessage's escape.
            processed = NOT_A_TAG_PATTERN.matcher(processed).replaceAll("\\\\<");
        }

        // Logged only with debug on and a logger set; it times cache misses only, since this
        // method runs just when a cache entry is built.
        if (debugMode && logger != null) {
            long duration = System.nanoTime() - start;
            logger.log(Level.INFO, "[DEBUG] Template: ''{0}'' -> ''{1}'' ({2}ns)",
                    new Object[]{message, processed, duration});
        }

        return processed;
    }
}
