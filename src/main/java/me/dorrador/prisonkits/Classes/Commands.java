/*
 * Handles the /kit command for players. With no arguments it builds a 54-slot menu from the kit
 * names in the shared Core.config and opens it. With one argument it prints help or gives the
 * player a kit's stored items. With "create" or "remove" and a name, holders of prisonkits.admin
 * can add or drop a kit. Kit contents are kept in the config as a string that InventoryUTIL turns
 * into an inventory and back. Each menu opened is added to menus, so the click listener can tell
 * kit menus apart from other inventories and drop them when they close.
 */
package me.dorrador.prisonkits.Classes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.dorrador.prisonkits.Core;
import me.dorrador.prisonkits.InventoryUTIL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Core.onEnable registers this as the executor of "kit". The stored plugin is used only to call
 * saveConfig after create and remove, while every config read goes through the static Core.config.
 */
public class Commands implements CommandExecutor {

    /**
     * Shared by all players; the newest menu. The click listener recognises a kit menu by menus,
     * which holds every open one.
     */
    public static Inventory inventory;
    /**
     * The set is static so the listener reads the same set. Entries are taken out by the
     * listener's close handler, not here.
     */
    public static final Set<Inventory> menus = new HashSet<Inventory>();
    
    Core plugin;
    public Commands(Core plugin) {
    	this.plugin = plugin;
    }

    /**
     * Branches on args.length: 0 opens the menu, 1 is help or selecting a kit, 2 is create or
     * remove, and anything else gets a pointer to help. It returns true on every path, so Bukkit
     * never prints the command's usage text, and bad input is answered by chat messages instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        // Every branch below needs a player's inventory, permissions or chat, so other senders
        // stop here. The message goes to standard output, not back to the sender.
        if (!(sender instanceof Player)) {
            System.out.println("You cannot execute this command from console.");
            return true;
        }

        Player p = (Player) sender;

        if (args.length == 0) {

            // Reloads config.yml from disk before building the menu, so hand edits show up without
            // a restart. Only this branch reloads; the others read the config already in memory.
            Core.loadConfig();
            // getStringList gives an empty list when the key is missing, so with no kits the menu
            // holds only the about item.
            List<String> kitsMade = Core.config.getStringList("prisonkits.kitNames");

            //Inventory View.
            inventory = Bukkit.createInventory(p, 54, ChatColor.BLACK + "Kits > Viewing..");
            // A new inventory is made on every call, so two players viewing at once each have
            // their own entry in menus.
            menus.add(inventory);

            // Add "About Header"
            ItemStack about = new ItemStack(Material.NAME_TAG);

            ItemMeta aboutMeta = about.getItemMeta();
            aboutMeta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Kits " + ChatColor.GRAY + "About");

            List<String> aboutLore = new ArrayList<String>();
            aboutLore.add("");
            aboutLore.add(ChatColor.GRAY + "Kits has been updated to have custom kits.");
            aboutLore.add(ChatColor.GRAY + "It also has gone through a recode, and is more efficient.");
            aboutLore.add(ChatColor.GRAY + "It is EULA Compatible depending on how you use it.");
            aboutLore.add(ChatColor.GRAY + "You can use this for Prison, Faction, KitPvP, or anything.");

            aboutMeta.setLore(aboutLore);
            about.setItemMeta(aboutMeta);

            aboutLore.clear();

            // Slot 4 is the middle of the top row, whose slots run from 0 to 8.
            inventory.setItem(4, about);

            for (int i = 0; i < kitsMade.size(); i++) {
                String name = kitsMade.get(i);
                // Kits start at slot 18, the first slot of the third row. Kit i goes to slot 18 +
                // i, so with 54 slots only 36 kits fit (slots 18 to 53); the rest get no icon.
                int slot = i + 18;
                // Example: with 40 kits, i = 36 gives slot 54, which equals getSize(), so the loop
                // stops and kits 37 to 40 are left out.
                if (slot >= inventory.getSize()) {
                    break;
                }

                // The material name comes from inventoryInfo.<kit>.item and is upper-cased, so the
                // "chest" that create writes becomes CHEST.
                ItemStack item = new ItemStack(Material.getMaterial(Core.config.getString("prisonkits.inventoryInfo." + kitsMade.get(i) + ".item").toUpperCase()));
                ItemMeta itemMeta = item.getItemMeta();
                // The listener finds the clicked kit by comparing this display name, ignoring
                // case, with the same prefix plus each kit's key name. A click therefore only acts
                // when inventoryInfo.<kit>.name equals the key, which is how create writes it.
                itemMeta.setDisplayName(ChatColor.GREEN.toString() + ChatColor.BOLD + "Kit " + ChatColor.GRAY + Core.config.getString("prisonkits.inventoryInfo." + kitsMade.get(i) + ".name"));
                // The permission only picks the lore shown here. The listener checks it again
                // before giving items on a left click.
                if (p.hasPermission("prisonkits.kit." + name)) {
                    List<String> lore = new ArrayList<String>();
                    lore.add("");
                    lore.add(ChatColor.GREEN.toString() + ChatColor.BOLD + "UNLOCKED");
                    lore.add("");
                    lore.add(ChatColor.GRAY + "Right Click to View Details");
                    lore.add(ChatColor.GRAY + "Left Click to Select Kit.");
                    itemMeta.setLore(lore);
                    lore.clear();
                } else {
                    List<String> lore = new ArrayList<String>();
                    lore.add("");
                    lore.add(ChatColor.RED.toString() + ChatColor.BOLD + "LOCKED");
                    lore.add("");
                    lore.add(ChatColor.GRAY + "Right Click to View Details");
                    itemMeta.setLore(lore);
                    lore.clear();
                }
                item.setItemMeta(itemMeta);
                inventory.setItem(slot, item);
            }

            p.openInventory(inventory);
        } else if (args.length == 1) {

            // "help" is matched ignoring case, so a kit with that name can't be selected through
            // /kit <name>, only from the menu.
            if (args[0].equalsIgnoreCase("help")) {
                p.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "Commands for Prison Kits - Kits your way.");
                p.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "> " + ChatColor.YELLOW + "/kit " + ChatColor.RED + "<Kit-Name>" + ChatColor.DARK_GRAY + " : " + ChatColor.GRAY + "Select a kit.");
                if (p.hasPermission("prisonkits.admin")) {
                    p.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "> " + ChatColor.YELLOW + "/kit " + ChatColor.RED + "create " + ChatColor.DARK_AQUA + "<Kit-Name>" + ChatColor.DARK_GRAY + " : " + ChatColor.GRAY + "Create a kit with your inventory.");
                    p.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "> " + ChatColor.YELLOW + "/kit " + ChatColor.RED + "remove " + ChatColor.DARK_AQUA + "<Kit-Name>" + ChatColor.DARK_GRAY + " : " + ChatColor.GRAY + "Remove a kit from the config.");
                }
            }

            else {
                String kitName = args[0];
                // The config is not reloaded here. The contains check is case-sensitive, so the
                // name must be typed exactly as stored.
                List<String> kitsMade = Core.config.getStringList("prisonkits.kitNames");

                if (kitsMade.contains(kitName)) {

                    if (p.hasPermission("prisonkits.kit." + kitName)) {

                        // The items live under prisonkits.<kit>.kitContents, apart from the
                        // inventoryInfo entries used for the menu icon.
                        Inventory kit = InventoryUTIL.StringToInventory(Core.config.getString("prisonkits." + kitName + ".kitContents"));
                        // getContents returns null for empty slots of the stored inventory, and
                        // those are skipped.
                        for (ItemStack itemStack : kit.getContents()) {
                            if (itemStack != null) {
                                p.getInventory().addItem(itemStack);
                            }
                        }
                    } else {
                        p.sendMessage(ChatColor.RED + ">> " + ChatColor.GRAY + "You do not have permission for this kit.");
                    }

                } else {
                    p.sendMessage(ChatColor.RED + ">> " + ChatColor.GRAY + "That kit doesn't exist therefore, you cannot select it.");
                }
            }
        } else if (args.length == 2) {
            // The sub-command word ignores case, but args[1] is stored as typed and becomes the
            // kit's key.
            if (args[0].equalsIgnoreCase("create")) {
                String kitName = args[1];
                List<String> kitsMade = Core.config.getStringList("prisonkits.kitNames");
                // Without admin permission, create and remove return silently with no message.
                if (p.hasPermission("prisonkits.admin")) {
                    if (!kitsMade.contains(kitName)) {
                        // A snapshot of the admin's current inventory.
                        String kitContents = InventoryUTIL.InventoryToString(p.getInventory());
                        // The contents, the updated name list and the icon info are all set in
                        // memory first, and one saveConfig at the end writes them to disk.
                        Core.config.set("prisonkits." + kitName + ".kitContents", kitContents);
                        kitsMade.add(kitName);
                        Core.config.set("prisonkits.kitNames", kitsMade);
                        // These defaults are what the menu reads: a chest icon, and a display name
                        // equal to the key, so the listener's name match works. Changing these
                        // values in config.yml changes the icon.
                        Core.config.set("prisonkits.inventoryInfo." + kitName + ".item", "chest");
                        Core.config.set("prisonkits.inventoryInfo." + kitName + ".name", kitName);
                        plugin.saveConfig();
                        p.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "You have created the kit " + ChatColor.DARK_AQUA + kitName);
                    } else {
                        p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "You have already created the kit " + ChatColor.DARK_AQUA + kitName);
                    }
                }
            } else if (args[0].equalsIgnoreCase("remove")) {
            	String kitName = args[1];
                List<String> kitsMade = Core.config.getStringList("prisonkits.kitNames");
                if (p.hasPermission("prisonkits.admin")) {
                    if (kitsMade.contains(kitName)) {
                        // Removes the first entry equal to the name. The list holds no duplicates
                        // because create refuses a name already in it.
                        kitsMade.remove(kitName);
                        // Setting a path to null deletes that key from the config.
                        Core.config.set("prisonkits." + kitName + ".kitContents", null);
                        Core.config.set("prisonkits.kitNames", kitsMade);
                        plugin.saveConfig();
                        p.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "You have removed the kit " + ChatColor.DARK_AQUA + kitName);
                    } else {
                        p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "You have not created the kit " + ChatColor.DARK_AQUA + kitName);
                    }
                }
            } else {
                // Two arguments whose first word is neither create nor remove end here.
                p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "Please refer to /kit help for help executing commands.");
            }

        } else {
            p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + ">> " + ChatColor.GRAY + "Please refer to /kit help for help executing commands.");
        }
        return true;
    }
}
