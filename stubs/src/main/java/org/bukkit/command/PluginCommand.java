// Stand-in for the 1.12.2 server.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission or usage checks, unlike Bukkit.
        return executor.onCommand(sender, this, label, args);
    }
}
