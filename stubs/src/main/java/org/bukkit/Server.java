package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in of the game server: loads the plug-in that plugin.yml names and plays one player from standard input.
public class Server {

    public final Player player = new Player();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final CommandSender console = message -> System.out.println(message);
    private final JavaPlugin plugin;

    public Server() throws Exception {
        // Each new Server replaces the static one, where Bukkit.setServer throws once a server is
        // set.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.handle(server.player, line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void stop() {
        plugin.onDisable();
    }

    // One line of input, typed by the player p or, for a bare command name, at the console.
    public void handle(Player p, String line) {
        String[] words = line.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        String label = words[0].replaceFirst("^/", "");
        if (commands.containsKey(label)) {
            CommandSender sender = words[0].startsWith("/") ? p : console;
            // A command that its executor reports as failed gets its usage shown.
            if (!commands.get(label).getExecutor().onCommand(sender, commands.get(label), label, args)) {
                // Only a slash and the label are sent; Bukkit would send plugin.yml's usage text
                // instead where one is given.
                sender.sendMessage("/" + label);
            }
        } else if (words[0].equals("give")) {
            ItemStack item = new ItemStack(Material.valueOf(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
            if (args.length > 2) {
                p.getInventory().setItem(Integer.parseInt(args[2]), item);
            } else {
                p.getInventory().addItem(item);
            }
        } else if (words[0].equals("perm")) {
            p.permissions.add(args[0]);
        } else if (words[0].equals("click") && p.open != null) {
            Inventory window = p.open;
            int slot = Integer.parseInt(args[0]);
            InventoryClickEvent event = new InventoryClickEvent(p, window, window.getItem(slot), ClickType.valueOf(args[1]));
            pluginManager.callEvent(event);
            System.out.println(event.isCancelled() ? "Click cancelled." : "Click done.");
            // Any click that is not cancelled moves the item into the player's inventory whatever
            // the click kind, unlike a real server.
            if (!event.isCancelled() && window.getItem(slot) != null) {
                p.getInventory().addItem(window.getItem(slot));
                window.setItem(slot, null);
            }
        } else if (words[0].equals("close")) {
            p.closeInventory();
        } else if (words[0].equals("inv")) {
            show(p.getInventory());
        } else {
            System.out.println("Unknown line or no window open: " + line);
        }
    }

    // Prints a window's title and each filled slot, without colour codes.
    public static void show(Inventory window) {
        StringBuilder text = new StringBuilder("[" + window.getTitle() + "]");
        for (int i = 0; i < window.getSize(); i++) {
            ItemStack item = window.getItem(i);
            if (item != null) {
                String name = item.getItemMeta().getDisplayName();
                List<String> lore = item.getItemMeta().getLore();
                text.append("\n  ").append(i).append(": ").append(item.getType()).append(" x").append(item.getAmount())
                        .append(name == null ? "" : " " + name).append(lore == null ? "" : " " + lore);
            }
        }
        System.out.println(text.toString().replaceAll("§.", ""));
    }
}
