package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

// Stand-in of the server API's plug-in base class, created by the server from plugin.yml.
public abstract class JavaPlugin {

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
