package org.bukkit.inventory;

// Stand-in of the server API's owner of an inventory.
public interface InventoryHolder {

    Inventory getInventory();
}
