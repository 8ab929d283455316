package org.bukkit.event.inventory;

// Stand-in of the server API's kinds of click.
public enum ClickType {
    LEFT, RIGHT, SHIFT_LEFT
}
