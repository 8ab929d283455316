package org.bukkit.inventory;

import java.util.Arrays;

// Stand-in of the server API's inventory: numbered slots under a window title.
public class Inventory {

    private final String title;
    private ItemStack[] items;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        items = Arrays.copyOf(contents, items.length);
    }

    /**
     * Takes the first empty slot, never merges stacks, and silently drops the item when full,
     * unlike Bukkit's addItem.
     */
    public void addItem(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                items[i] = item;
                return;
            }
        }
    }
}
