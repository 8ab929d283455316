package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

// Stand-in of the server API's player: its inventory, permissions, messages and the window it has open.
public class Player implements CommandSender, InventoryHolder {

    public final Set<String> permissions = new HashSet<String>();
    public final List<String> messages = new ArrayList<String>();
    public Inventory open;
    private final Inventory inventory = Bukkit.createInventory(this, 36, "Inventory");

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Only nodes added to permissions count; a real server also grants defaults and operator
     * permissions.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message.replaceAll("§.", ""));
    }

    public void openInventory(Inventory window) {
        closeInventory();
        open = window;
        Server.show(window);
    }

    public void closeInventory() {
        Inventory window = open;
        open = null;
        if (window != null) {
            System.out.println(("Closed [" + window.getTitle() + "]").replaceAll("§.", ""));
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(window));
        }
    }
}
