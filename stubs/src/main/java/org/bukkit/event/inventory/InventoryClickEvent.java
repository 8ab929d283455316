/*
 * Unlike the server API's click event, this stub extends no event class and just stores
 * constructor values.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Stand-in of the server API's event for a click in an open window.
public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final ItemStack currentItem;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.currentItem = currentItem;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
