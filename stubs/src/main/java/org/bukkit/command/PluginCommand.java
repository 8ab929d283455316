package org.bukkit.command;

// Stand-in of the server API's command that a plug-in declares in plugin.yml.
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
