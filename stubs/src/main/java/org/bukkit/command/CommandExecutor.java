package org.bukkit.command;

// Stand-in of the server API's command handler.
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
