/*
 * Handles the spawn subcommand, running the plugin's dragon spawn sequence at a fixed point in the
 * end for senders with cd.spawndragon.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.Command.SubCommand;
import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class SpawnDragon extends SubCommand {
    private DragonLoot plugin = DragonLoot.getInstance();
    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("cd.spawndragon")) {

            plugin.spawnSequence(new Location(plugin.end, 0, 100, 0));

            // The spawn sequence may still be respawning crystals on a timer, so this message can
            // arrive before the dragon appears.
            messaging.cSenderMSG(sender, "spawnCMDsuccess");
        } else {
            messaging.noPerms(sender);
        }
    }

    @Override
    public String name() {
        return plugin.command.spawnDragon;
    }

    @Override
    public String info() {
        return "Run the spawn sequence for creating an ender dragon.";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
