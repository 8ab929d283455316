/*
 * Makes the kit menus and previews read-only and acts on clicks in the menu. A right click on a
 * kit icon opens a 36-slot preview of its stored contents. A left click gives the items to a
 * player who has the kit's permission. Previews are tracked in previews, with details holding the
 * latest one, and clicks in either are cancelled. Closing an inventory removes it from previews
 * and from Commands.menus.
 */
package me.dorrador.prisonkits.Listeners;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.dorrador.prisonkits.Classes.Commands;
import me.dorrador.prisonkits.Core;
import me.dorrador.prisonkits.InventoryUTIL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class onInventoryClick implements Listener {

    public static Inventory details;

    private static final Set<Inventory> previews = new HashSet<Inventory>();

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // The kit menu is recognised among the menus that /kit opened. No click takes its items.
        if (Commands.menus.contains(e.getInventory())) {
            e.setCancelled(true);
            List<String> kitsMade = Core.config.getStringList("prisonkits.kitNames");
            // Kit names come from the config in memory; this handler never reloads it.
            for (String kitName : kitsMade) {

                // getCurrentItem is null for clicks outside any slot. The expected name is built
                // in the same format as the menu icons in Commands.
                if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN.toString() + ChatColor.BOLD + "Kit " + ChatColor.GRAY + kitName)) {
                    // Only plain right and left clicks act.
                    if (e.getClick() == ClickType.RIGHT) {
                        e.setCancelled(true);
                        // Closing first fires onClose, which drops this menu from Commands.menus
                        // before the preview opens.
                        p.closeInventory();
                        details = Bukkit.createInventory(null, 36, ChatColor.BLACK + "Preview > " + ChatColor.BLACK + kitName);
                        Inventory kit = InventoryUTIL.StringToInventory(Core.config.getString("prisonkits." + kitName + ".kitContents"));
                        details.setContents(kit.getContents());
                        // Tracked so clicks in it are cancelled below until it closes.
                        previews.add(details);
                        p.openInventory(details);
                    } else if (e.getClick() == ClickType.LEFT) {
                        e.setCancelled(true);
                        // The menu's LOCKED lore doesn't stop anything, so the permission is
                        // checked here before any items are given.
                        if (p.hasPermission("prisonkits.kit." + kitName)) {
                            Inventory kit = InventoryUTIL.StringToInventory(Core.config.getString("prisonkits." + kitName + ".kitContents"));
                            for (ItemStack itemStack : kit.getContents()) {
                                if (itemStack != null) {
                                    p.getInventory().addItem(itemStack);
                                }
                            }
                            // The menu closes only after the items are given. Without permission
                            // it stays open and shows the message.
                            p.closeInventory();
                        } else {
                            p.sendMessage(ChatColor.RED + ">> " + ChatColor.GRAY + "You do not have permission for this kit.");
                        }
                    }
                }
            }
        } else if (e.getInventory().equals(details) || previews.contains(e.getInventory())) {
            // Cancelling stops items from being taken out of a preview.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        // Keeps the sets from growing. Closing any other inventory removes nothing.
        previews.remove(e.getInventory());
        Commands.menus.remove(e.getInventory());
    }

}
