package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

// Stand-in of the server API's static entry: the running server and new windows.
public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }
}
