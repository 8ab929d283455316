package org.bukkit.command;

// Stand-in of the server API's command.
public abstract class Command {
}
