/*
 * Sends the /dragon help text: a header from the configured messaging prefix and a fixed version,
 * then one line for each subcommand.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.DragonLoot;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Help {
    private static DragonLoot plugin = DragonLoot.getInstance();

    public static void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messaging.prefix") + " &5&l> &f&7Version: 1.0.1"));

        // Each subcommand line is shown only when the sender holds the permission node that the
        // matching command class checks, so users see only what they can run.
        if (sender.hasPermission("cd.reload")) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &5&l>&f &7/dragon reload &5|&7 Reload plugin configurations."));
        if (sender.hasPermission("cd.savecrystals")) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &5&l>&f &7/dragon savecrystals &5|&7 Save the crystal locations."));
        if (sender.hasPermission("cd.wipecrystals")) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &5&l>&f &7/dragon killcrystals &5|&7 Remove all ender crystals."));
        if (sender.hasPermission("cd.killdragon")) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &5&l>&f &7/dragon kill &5|&7 Kill any dragons in the end."));
        if (sender.hasPermission("cd.spawndragon")) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &5&l>&f &7/dragon spawn &5|&7 Spawn an Ender Dragon without the catalyst."));
    }
}
