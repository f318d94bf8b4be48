/*
 * Handles the kill subcommand, removing every ender dragon entity found in the end's loaded chunks
 * for senders with cd.killdragon.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.Command.SubCommand;
import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;

public class WipeDragon extends SubCommand {
    private DragonLoot plugin = DragonLoot.getInstance();

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("cd.killdragon")) {

            // Dragons in unloaded chunks are not seen and survive, and remove() deletes the entity
            // outright, so no death event follows.
            for (Chunk c : plugin.end.getLoadedChunks()) {
                for (Entity e : c.getEntities()) {
                    if (e instanceof EnderDragon) {
                        e.remove();
                    }
                }
            }

            // The success message is sent even when no dragon was found.
            messaging.cSenderMSG(sender, "killDragonCMDsuccess");
        } else {
            messaging.noPerms(sender);
        }
    }

    @Override
    public String name() {
        return plugin.command.wipeDragon;
    }

    @Override
    public String info() {
        return "Remove all dragons existing in the end.";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
