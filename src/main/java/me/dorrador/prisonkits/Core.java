/*
 * Plugin entry point that keeps one static YAML config bound to plugins/PrisonKits/config.yml,
 * which the command and the listener read directly. On enable it stores itself, writes defaults
 * through CoreUTIL, reloads the file, then registers the kit command executor and the click
 * listener. On disable it saves the config.
 */
package me.dorrador.prisonkits;

import java.io.File;

import me.dorrador.prisonkits.Classes.Commands;
import me.dorrador.prisonkits.Listeners.onInventoryClick;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    public static Core core;

    public static File file = new File("plugins/PrisonKits", "config.yml");
    /**
     * This loads when the class is first initialised, before onEnable runs.
     */
    public static FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public void onEnable() {
        core = this;
        getLogger().info("[PrisonKits] Enabled!");
        CoreUTIL.insureConfig();
        loadConfig();
        getCommand("kit").setExecutor(new Commands(this));
        getServer().getPluginManager().registerEvents(new onInventoryClick(), this);

    }

    public void onDisable() {
        getLogger().info("[PrisonKits] Disabled!");
        saveConfig();
    }

    /**
     * Overrides JavaPlugin.saveConfig, so the plugin.saveConfig() calls in Commands write this
     * static config rather than the plugin's default one.
     */
    public void saveConfig() {
        try {
            config.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so Commands can reload the file without a plugin reference. Failures only print a
     * stack trace.
     */
    public static void loadConfig() {
        try {
            config.load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
