package org.bukkit;

// Stand-in of the server API's chat colours: each prints as '§' and its code.
public enum ChatColor {
    BLACK('0'), DARK_AQUA('3'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
