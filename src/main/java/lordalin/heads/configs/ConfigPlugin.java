package lordalin.heads.configs;

import java.util.List;

import lordalin.heads_libs.eu.okaeri.configs.OkaeriConfig;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comment;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comments;
import lordalin.heads_libs.eu.okaeri.configs.annotation.CustomKey;

/**
 * Core configuration container for the plugin.
 * <p>
 * Contains technical settings, command configurations, and head types.
 */
public class ConfigPlugin extends OkaeriConfig
{
  // <editor-fold desc="Fields">
  @Comments({
      // Holds the Debug-Mode flag, which is a boolean. Values other than true or false will not
      // load into it.
      @Comment("# ========================================================================"),
      @Comment("#  TECHNICAL SETTINGS"),
      @Comment("# ========================================================================")})
  @CustomKey("Technical")
  public TechnicalSettings technical = new TechnicalSettings();

  /**
   * Command and subcommand names are read from here, so renaming them changes what players type.
   * Main is given without the leading slash.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  COMMANDS SETTINGS"),
      @Comment("# ========================================================================")})
  @CustomKey("Commands")
  public CommandsSettings commands = new CommandsSettings();

  /**
   * This banner sits above Player-Head only. Value-Head follows it without its own banner, so both
   * head sections appear under HEADS SETTINGS. The Player-Head lore uses {PLAYER}.
   */
  @Comments({
      @Comment(""),
      @Comment("# ========================================================================"),
      @Comment("#  HEADS SETTINGS"),
      @Comment("# ========================================================================")})
  @CustomKey("Player-Head")
  public PlayerHeadSettings playerHead = new PlayerHeadSettings();

  /**
   * A single empty comment puts a blank line between the two head sections without repeating the
   * banner.
   */
  @Comment("")
  @CustomKey("Value-Head")
  public ValueHeadSettings valueHead = new ValueHeadSettings();


// </editor-fold>
// <editor-fold desc="TechnicalSettings">

  /**
   * Technical settings for plugin behavior.
   */
  public static class TechnicalSettings extends OkaeriConfig
  {
    /** Debugging mode (Available options: true, false) */
    @Comment("# Debugging mode (Available options: true, false)")
    @CustomKey("Debug-Mode")
    public boolean debugMode = false;
  }


// </editor-fold>
// <editor-fold desc="CommandsSettings">

  /**
   * Settings for command configuration.
   */
  public static class CommandsSettings extends OkaeriConfig
  {
    /** The main command without the slash (e.g., heads). */
    @CustomKey("Main")
    public String main = "heads";

    /** Sub-command configurations. */
    @CustomKey("SubCommands")
    public SubCommandsSettings subCommands = new SubCommandsSettings();

    /** Descriptions of command parameters. */
    @CustomKey("Command-Description")
    public CommandDescriptionSettings commandDescription = new CommandDescriptionSettings();
  }


// </editor-fold>
// <editor-fold desc="SubCommandsSettings">

  public static class SubCommandsSettings extends OkaeriConfig
  {
    /** Sub-command for reloading configurations. */
    @CustomKey("Reload")
    public String reload = "reload";

    /** Sub-command for opening settings GUI. */
    @CustomKey("Settings")
    public String settings = "settings";

    /** Sub-command for giving heads to players. */
    @CustomKey("Give")
    public String give = "give";

    /** Sub-command for player heads. */
    @CustomKey("Player")
    public String player = "player";

    /** Sub-command for value heads. */
    @CustomKey("Value")
    public String value = "value";
  }


// </editor-fold>
// <editor-fold desc="CommandDescriptionSettings">

  public static class CommandDescriptionSettings extends OkaeriConfig
  {
    /** The description of the nick parameter. */
    @CustomKey("Nick")
    public String nick = "Nick";

    /** The description of the value parameter. */
    @CustomKey("Value")
    public String value = "Value";

    /** The description of the target parameter. */
    @CustomKey("Target")
    public String target = "Target";
  }


// </editor-fold>
// <editor-fold desc="PlayerHeadSettings">

  public static class PlayerHeadSettings extends OkaeriConfig
  {
    /** Default name for player heads. */
    @CustomKey("Name")
    public String name = "<gradient:#F8D9AB:#D5A877>Player Head</gradient>";

    /** Default lore for player heads. */
    @CustomKey("Lore")
    public List<String> lore = List.of(
        "<dark_gray><bold>|</bold></dark_gray> <gray>Type: </gray><#F8D9AB>Player</#F8D9AB>",
        "<dark_gray><bold>|</bold></dark_gray> <gray>This is a player head: <#F8D9AB><aqua>{PLAYER}</#F8D9AB>");
  }


// </editor-fold>
// <editor-fold desc="ValueHeadSettings">

  public static class ValueHeadSettings extends OkaeriConfig
  {
    /** Default name for value heads. */
    @CustomKey("Name")
    public String name = "<gradient:#D5A877:#F8D9AB>Custom Head</gradient>";

    /** Default lore for value heads. */
    @CustomKey("Lore")
    public List<String> lore = List.of(
        "<dark_gray><bold>|</bold></dark_gray> <gray>Type: </gray><#F8D9AB>Value</#F8D9AB>",
        "<dark_gray><bold>|</bold></dark_gray> <gray>This is a custom head</gray>");
  }
  // </editor-fold>
}
