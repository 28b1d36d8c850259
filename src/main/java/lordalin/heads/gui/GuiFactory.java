package lordalin.heads.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import lordalin.heads.data.DataGuiItem;
import lordalin.heads.text.TextBuilder;
import lordalin.heads.text.TextService;

/**
 * Static utility class for GUI construction and configuration.
 * <p>
 * Provides methods for creating inventories, parsing layout patterns,
 * and building styled items. Static items are cached.
 */
public class GuiFactory
{
  // <editor-fold desc="Fields">

  /** Cache of static items keyed by their definition */
  private static final Map<DataGuiItem, ItemStack> ITEM_CACHE = new HashMap<>();

  // </editor-fold>
  // <editor-fold desc="Methods">

  /**
   * Clears the item cache.
   */
  public static void clearCache()
  {
    // Cached static items persist until this runs, so edits to item definitions only show after
    // the cache is cleared.
    GuiFactory.ITEM_CACHE.clear();
  }

  /**
   * Creates a new inventory instance with the specified holder, title, and size.
   *
   * @param owner The inventory holder
   * @param title The inventory title
   * @param rows The number of rows in the inventory
   * @return A new Inventory instance
   */
  public static Inventory createInventory (InventoryHolder owner, String title, int rows)
  {
    // Chest inventories have 1 to 6 rows of 9. For example, rows = 8 becomes 6 (54 slots) and rows
    // = 0 becomes 1 (9 slots).
    if (rows > 6)
    {
      rows = 6;
    }
    if (rows < 1)
    {
      rows = 1;
    }

    // A null title falls back to "Inventory" rather than being passed to the parser.
    String finalTitle = title != null ? title : "Inventory";
    Component titleComp = TextService.parse(finalTitle);
    Inventory inv = Bukkit.createInventory(owner, rows * 9, titleComp);

    // GuiHolder is given the inventory it owns so it can return it later.
    if (owner instanceof GuiHolder holder)
    {
      holder.setInventory(inv);
    }
    return inv;
  }

  /**
   * Parses an inventory pattern string list into a map of slot indices to ingredient characters.
   *
   * @param pattern List of strings representing the layout
   * @return Map where keys are slot indices and values are ingredient characters
   */
  public static Map<Integer, String> parsePattern (List<String> pattern)
  {
    Map<Integer, String> slotMap = new HashMap<>();
    if (pattern == null)
    {
      return slotMap;
    }

    int row = 0;
    for (String line : pattern)
    {
      // Pattern rows past the sixth are ignored, which matches the 6-row clamp in createInventory.
      if (row >= 6)
      {
        break;
      }

      // Spaces are separators only: "X Y X" becomes X, Y, X. Characters past the ninth are
      // dropped, and short lines leave their trailing slots unmapped.
      String cleanLine = line.replace(" ", "");
      char[] chars = cleanLine.toCharArray();

      for (int col = 0; col < 9; col++)
      {
        if (col >= chars.length)
        {
          break;
        }
        // For example, row 4, column 7 gives slot 43, which holds "A" in the default pattern.
        int slot = row * 9 + col;
        slotMap.put(slot, String.valueOf(chars[col]));
      }
      row++;
    }

    return slotMap;
  }

  /**
   * Creates an ItemStack from the given definition.
   * <p>
   * If the replacer is null, the item is treated as static and cached for future requests.
   * The created items are clones to prevent modification of cached instances.
   *
   * @param def The item definition
   * @param replacer The text replacer for placeholders (null for static items)
   * @return A new ItemStack instance or a clone of cached instance
   */
  public static ItemStack createItem (DataGuiItem def, TextBuilder replacer)
  {
    // A null definition or material yields AIR instead of throwing.
    if (def == null || def.material == null)
    {
      return new ItemStack(Material.AIR);
    }

    boolean isStatic = replacer == null;

    // Only placeholder-free items are cached. A clone is returned so callers cannot change the
    // cached stack.
    if (isStatic && ITEM_CACHE.containsKey(def))
    {
      return ITEM_CACHE.get(def).clone();
    }

    ItemStack item = new ItemStack(def.material);
    ItemMeta meta = item.getItemMeta();
    TextBuilder safeReplacer = replacer != null ? replacer : TextBuilder.create();

    if (meta != null)
    {
      // A value of 0 or below leaves custom model data unset.
      if (def.modelData > 0)
      {
        meta.setCustomModelData(def.modelData);
      }

      if (def.name != null)
      {
        // Italic is turned off because item names and lore otherwise render italic in the client.
        Component comp = safeReplacer.parse(def.name)
            .decoration(TextDecoration.ITALIC, false);
        meta.displayName(comp);
      }

      if (def.lore != null && !def.lore.isEmpty())
      {
        List<Component> loreList = def.lore.stream()
            .map(line -> safeReplacer.parse(line)
                .decoration(TextDecoration.ITALIC, false))
            .toList();
        meta.lore(loreList);
      }

      item.setItemMeta(meta);
    }

    if (isStatic)
    {
      // A separate copy is stored, so later changes to the returned item do not reach the cache.
      ITEM_CACHE.put(def, item.clone());
    }

    return item;
  }
  // </editor-fold>
}
