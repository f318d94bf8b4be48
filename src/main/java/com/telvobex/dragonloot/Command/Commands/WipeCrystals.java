/*
 * Handles the crystal-wipe subcommand: for senders with cd.wipecrystals it has the plugin remove
 * ender crystals from the end, then reports success.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.Command.SubCommand;
import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import org.bukkit.command.CommandSender;

public class WipeCrystals extends SubCommand {
    private DragonLoot plugin = DragonLoot.getInstance();

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("cd.wipecrystals")) {

            // Only crystals in currently loaded chunks of the end are removed, and the saved
            // positions in data.yml are left untouched.
            plugin.wipeCrystals();

            messaging.cSenderMSG(sender, "wipeCrystalCMDsuccess");

        } else {
            messaging.noPerms(sender);
        }
    }

    @Override
    public String name() {
        return plugin.command.wipeCrystals;
    }

    @Override
    public String info() {
        return "Remove all ender crystals in the end.";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
