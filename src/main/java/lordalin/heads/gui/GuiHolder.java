package lordalin.heads.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Holder of the plugin's GUI inventories.
 * <p>
 * Marks an inventory as one of the plugin's menus and tells which one by its id.
 */
public class GuiHolder implements InventoryHolder
{
  // <editor-fold desc="Fields">

  /** The id of the menu (e.g. SETTINGS) */
  private final String id;

  /** The inventory this holder owns */
  private Inventory inventory;

  // </editor-fold>
  // <editor-fold desc="Methods">

  public GuiHolder (String id)
  {
    this.id = id;
  }

  /**
   * Tells the plugin's menus apart, since all of them share this holder class.
   */
  public String getId ()
  {
    return this.id;
  }

  /**
   * Call with the inventory built on this holder; until then getInventory returns null.
   */
  public void setInventory (Inventory inventory)
  {
    this.inventory = inventory;
  }

  @Override
  public Inventory getInventory ()
  {
    return this.inventory;
  }
  // </editor-fold>
}
