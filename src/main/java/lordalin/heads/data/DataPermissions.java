package lordalin.heads.data;

/**
 * Central registry for all permission nodes used by the plugin.
 */
public final class DataPermissions {

    /**
     * Renaming a node makes permissions already granted to players stop applying.
     */
    public static final String RELOAD = "vs_heads.command.reload";
    public static final String SETTINGS = "vs_heads.command.settings";
    public static final String GIVE = "vs_heads.command.give";

    private DataPermissions() {}
}
