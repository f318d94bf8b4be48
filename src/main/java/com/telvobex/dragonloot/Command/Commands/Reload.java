/*
 * Handles the reload subcommand: for a sender with cd.reload it reloads the config, the crystal
 * locations and the catalyst, then sends the success message, and others get the no-permission
 * message.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.Command.SubCommand;
import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import org.bukkit.command.CommandSender;

public class Reload extends SubCommand {
    private DragonLoot plugin = DragonLoot.getInstance();
    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("cd.reload")) {
            // Rereads config.yml and data.yml and rebuilds the catalyst and its recipe, so config
            // edits take effect.
            plugin.reloadConfig();
            plugin.loadCrystals();

            // setup removes the previous catalyst's recipe before registering one for the rebuilt
            // item, so repeated reloads do not pile up recipes.
            plugin.catalyst.setup();

            messaging.cSenderMSG(sender, "reloadCMDsuccess");
        } else {
            messaging.noPerms(sender);
        }
    }

    @Override
    public String name() {
        return plugin.command.reload;
    }

    @Override
    public String info() {
        return "Reload options for CustomDragons";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
