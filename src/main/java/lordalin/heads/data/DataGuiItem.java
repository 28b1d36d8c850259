package lordalin.heads.data;

import java.util.List;

import org.bukkit.Material;

/**
 * Definition of one item of a GUI: its material, name, lore and model data.
 */
public final class DataGuiItem {

    public final Material material;
    public final String name;
    public final List<String> lore;
    public final int modelData;

    /**
     * Keeps the given lore list itself rather than a copy, so later changes to that list show
     * here.
     */
    public DataGuiItem(Material material, String name, List<String> lore, int modelData) {
        this.material = material;
        this.name = name;
        this.lore = lore;
        this.modelData = modelData;
    }
}
