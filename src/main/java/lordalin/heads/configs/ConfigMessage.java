package lordalin.heads.configs;

import lordalin.heads_libs.eu.okaeri.configs.OkaeriConfig;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comment;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comments;
import lordalin.heads_libs.eu.okaeri.configs.annotation.CustomKey;

/**
 * Configuration for all user-facing messages.
 * <p>
 * Holds the formatting for global, error, blocked-action, action and success messages
 * using the MiniMessage format. Messages use placeholders such as {PREFIX} and {PLAYER}.
 */
public class ConfigMessage extends OkaeriConfig
{
  // <editor-fold desc="Fields">
  @Comments({
      // Banner comments are written into the saved file. The Global section has no leading blank
      // line because it opens the file. Changing a CustomKey value makes existing entries in
      // users' files stop loading into the field.
      @Comment("# ========================================================================"),
      @Comment("#  GLOBAL MESSAGES"),
      @Comment("# ========================================================================")})
  @CustomKey("Global")
  public GlobalSettings global = new GlobalSettings();

  /**
   * The empty comment adds a blank separator line before each later banner. Keep it when adding
   * sections so the file stays evenly spaced.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  ERRORS MESSAGES"),
      @Comment("# ========================================================================")})
  @CustomKey("Errors")
  public ErrorsSettings errors = new ErrorsSettings();

  /**
   * Messages for actions refused because an inventory has no room. There are separate keys for the
   * sender's own inventory and the target's, and the target message uses {PLAYER}.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  BLOCKS MESSAGES"),
      @Comment("# ========================================================================")})
  @CustomKey("Blocks")
  public BlocksSettings blocks = new BlocksSettings();

  /**
   * This section holds only the offline-target message, which uses {PLAYER} for the requested
   * name.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  ACTION MESSAGES"),
      @Comment("# ========================================================================")})
  @CustomKey("Actions")
  public ActionsSettings actions = new ActionsSettings();

  /**
   * Settings-Saved is a separate key from Reload, so the GUI save action can report differently
   * from a plain reload.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  SUCCESS MESSAGES"),
      @Comment("# ========================================================================")})
  @CustomKey("Success")
  public SuccessSettings success = new SuccessSettings();


// </editor-fold>
// <editor-fold desc="GlobalSettings">

  /**
   * Global message settings.
   * <p>
   * Contains common elements used across messages, such as the prefix.
   */
  public static class GlobalSettings extends OkaeriConfig
  {
    /** The global prefix inserted in place of {PREFIX}. */
    @CustomKey("Prefix")
    public String prefix = "<dark_gray><bold>[</bold><gradient:#F8D9AB:#D5A877>Heads</gradient><bold>]</bold></dark_gray> <dark_gray><bold>»</bold></dark_gray>";
  }


// </editor-fold>
// <editor-fold desc="ErrorsSettings">

  /**
   * Messages for error scenarios.
   * <p>
   * Handles display of error messages for invalid command usage and failed skin lookups.
   */
  public static class ErrorsSettings extends OkaeriConfig
  {
    /** Message for incorrect command usage. */
    @CustomKey("Invalid-Usage")
    public String invalidUsage = "{PREFIX} <red>Incorrect command usage.</red>";

    /** Message when a player's skin could not be fetched. */
    @CustomKey("Player-Not-Found")
    public String playerNotFound = "{PREFIX} <red>Failed to fetch skin for player {PLAYER}.</red>";
  }


// </editor-fold>
// <editor-fold desc="BlocksSettings">

  /**
   * Messages for blocked action scenarios.
   * <p>
   * Handles cases where actions are prevented due to inventory limits.
   */
  public static class BlocksSettings extends OkaeriConfig
  {
    /** Message when the player's inventory is full. */
    @CustomKey("Inventory-Full")
    public String inventoryFull = "{PREFIX} <red>Your inventory is full!</red>";

    /** Message when the target's inventory is full. */
    @CustomKey("Target-Inventory-Full")
    public String targetInventoryFull = "{PREFIX} <red>Player {PLAYER}'s inventory is full!</red>";
  }


// </editor-fold>
// <editor-fold desc="ActionsSettings">

  /**
   * Messages for action failure scenarios.
   */
  public static class ActionsSettings extends OkaeriConfig
  {
    /** Message when the target player is offline. */
    @CustomKey("Target-Offline")
    public String targetOffline = "{PREFIX} <red>Player {PLAYER} is not online.</red>";
  }


// </editor-fold>
// <editor-fold desc="SuccessSettings">

  /**
   * Messages for successful operations.
   * <p>
   * Handles confirmation messages for completed actions like reloads and head deliveries.
   */
  public static class SuccessSettings extends OkaeriConfig
  {
    /** Message for successful configuration reload. */
    @CustomKey("Reload")
    public String reload = "{PREFIX} <green>Configuration reloaded!</green>";

    /** Message confirming the reception of a head. */
    @CustomKey("Give")
    public String give = "{PREFIX} <green>You received a custom head!</green>";

    /** Message confirming settings save and reload. */
    @CustomKey("Settings-Saved")
    public String settingsSaved = "{PREFIX} <green>Settings saved and configuration reloaded!</green>";
  }
  // </editor-fold>
}
