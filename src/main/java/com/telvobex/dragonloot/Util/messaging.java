/*
 * Sends colour-coded plugin messages, translating & codes before sending. Console messages get an
 * optional prefix and a severity colour, command-sender messages come from config nodes with
 * %PREFIX% substituted, and the no-permission message gets an optional prefix.
 */
package com.telvobex.dragonloot.Util;

import com.telvobex.dragonloot.DragonLoot;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class messaging {

    private static DragonLoot plugin = DragonLoot.getInstance();


    public enum msgTypes {
        ERROR,
        INFO
    }


    public static void consoleMSG(msgTypes type, String message) {
        StringBuilder sb = new StringBuilder("");
        if (plugin.getConfig().getBoolean("messaging.showPrefixInConsole"))
            sb.append(plugin.getConfig().getString("messaging.prefix")).append(" ");
        // INFO renders dark grey (&8) and ERROR red (&c); the code sits after the prefix, so it
        // colours only the message.
        switch (type) {
            case INFO:
                sb.append("&8");
                break;
            case ERROR:
                sb.append("&c");
                break;
        }
        sb.append(message);
        plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', sb.toString().trim()));
    }

    public static void cSenderMSG(CommandSender sender, String configurationNode) {
        // configurationNode is relative to messaging, so noPerms reads messaging.noPerms; every
        // %PREFIX% becomes the configured prefix.
        String message = plugin.getConfig().getString("messaging." + configurationNode).replace("%PREFIX%", plugin.getConfig().getString("messaging.prefix"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public static void noPerms(CommandSender sender) {
        StringBuilder message = new StringBuilder("");
        if (plugin.getConfig().getBoolean("messaging.showPrefixInNP"))
            message.append(plugin.getConfig().getString("messaging.prefix")).append(" ");
        message.append(plugin.getConfig().getString("messaging.noPerms"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.toString().trim()));
    }
}
