/*
 * Turns an inventory into one line of text and back, so a kit's slots can be stored as a string;
 * StringToInventory reads exactly the format InventoryToString writes.
 */
package me.dorrador.prisonkits;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUTIL {

    // The size, then "slot#MATERIAL#amount" for each filled slot, all separated by ';'.
    public static String InventoryToString(Inventory inventory) {
        StringBuilder serialized = new StringBuilder().append(inventory.getSize());
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null) {
                // Only type and amount are written, so display names and lore are lost.
                serialized.append(';').append(i).append('#').append(item.getType().name()).append('#').append(item.getAmount());
            }
        }
        return serialized.toString();
    }

    public static Inventory StringToInventory(String serialized) {
        String[] blocks = serialized.split(";");
        // Block 0 is the size: "36;0#BREAD#16" gives a 36-slot window titled Kit with 16 bread in
        // slot 0.
        Inventory inventory = Bukkit.createInventory(null, Integer.parseInt(blocks[0]), "Kit");
        for (int i = 1; i < blocks.length; i++) {
            String[] parts = blocks[i].split("#");
            inventory.setItem(Integer.parseInt(parts[0]), new ItemStack(Material.getMaterial(parts[1]), Integer.parseInt(parts[2])));
        }
        return inventory;
    }
}
