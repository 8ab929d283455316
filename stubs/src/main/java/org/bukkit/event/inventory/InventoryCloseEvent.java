package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

// Stand-in of the server API's event for a window that closes.
public class InventoryCloseEvent {

    private final Inventory inventory;

    public InventoryCloseEvent(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
