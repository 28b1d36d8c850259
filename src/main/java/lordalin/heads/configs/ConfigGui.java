package lordalin.heads.configs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

import lordalin.heads.data.DataGuiItem;
import lordalin.heads_libs.eu.okaeri.configs.OkaeriConfig;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comment;
import lordalin.heads_libs.eu.okaeri.configs.annotation.Comments;
import lordalin.heads_libs.eu.okaeri.configs.annotation.CustomKey;

/**
 * Configuration definition for the GUI structure.
 * <p>
 * This class maps the layout, interaction elements, and visual presentation of the
 * plugin's settings menu and its associated buttons.
 */
public class ConfigGui extends OkaeriConfig
{
  // <editor-fold desc="Config">
  @Comments({
      // These banner lines are written into the saved file above the Settings section. Changing a
      // CustomKey value means entries already in users' files no longer load into this field.
      @Comment("# ========================================================================"),
      @Comment("#  GUI SETTINGS"),
      @Comment("# ========================================================================")})
  @CustomKey("Settings")
  public SettingsConfig settings = new SettingsConfig();


// </editor-fold>
// <editor-fold desc="SettingsConfig">

  /**
   * Configuration for the settings GUI.
   * <p>
   * Handles the title, layout, buttons and items of the settings panel.
   */
  public static class SettingsConfig extends OkaeriConfig
  {
    /** The title of the settings inventory. */
    @CustomKey("Title")
    public String title = "<dark_gray>Settings</dark_gray>";

    /** The layout structure of the settings. */
    @CustomKey("Pattern")
    public List<String> pattern = List.of(
        "X Y X Y X Y X Y X",
        "Y X Y X Y X Y X Y",
        "X Y X Y X Y X Y X",
        "Y X Y X Y X Y X Y",
        "X Y X Y X Y X A X",
        "Y X Y X Y X Y X Y");

    /** Pattern keys for interactive buttons. */
    @CustomKey("Buttons")
    public ButtonsConfig buttons = new ButtonsConfig();

    /** Visual items used to fill the GUI and decorate it. */
    @CustomKey("Items")
    public Map<String, DataGuiItem> items = new LinkedHashMap<>();

    /** Initializes default items for the settings menu. */
    public SettingsConfig()
    {
      // Each items key must be one character: parsePattern maps every slot to a single-character
      // string, so longer keys never match a slot. "A" is also the key that ButtonsConfig.save
      // names.
      this.items.put("A", new DataGuiItem(
          Material.LIME_DYE,
          "<green>Save settings</green>",
          List.of("<dark_gray><bold>|</bold></dark_gray> <gray>Click</gray> <green>LMB</green> <gray>to save changes</gray>"),
          0));

      // Filler pane with an empty name and lore. A model data of 0 leaves custom model data unset,
      // because createItem only applies values above 0.
      this.items.put("X", new DataGuiItem(
          Material.ORANGE_STAINED_GLASS_PANE,
          "",
          List.of(),
          0));

      // Alternates with X to form the checkerboard. Six pattern rows of nine give 54 slots, the
      // most createInventory allows.
      this.items.put("Y", new DataGuiItem(
          Material.BROWN_STAINED_GLASS_PANE,
          "",
          List.of(),
          0));
    }
  }


// </editor-fold>
// <editor-fold desc="ButtonsConfig">

  /**
   * Configuration for GUI buttons.
   * <p>
   * Maps logical button names to pattern keys.
   */
  public static class ButtonsConfig extends OkaeriConfig
  {
    /** The pattern key for the "Save" button. */
    @CustomKey("Save")
    public String save = "A";
  }
  // </editor-fold>
}
