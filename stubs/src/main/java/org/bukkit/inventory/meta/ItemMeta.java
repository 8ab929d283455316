package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

// Stand-in of the server API's item name and lore.
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    /**
     * A null lore throws here; Bukkit clears it.
     */
    public void setLore(List<String> lore) {
        this.lore = new ArrayList<String>(lore);
    }
}
