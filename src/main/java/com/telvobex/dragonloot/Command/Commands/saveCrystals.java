/*
 * Handles the savecrystals subcommand for players. It records the block position of every ender
 * crystal in the end's loaded chunks as x;y;z strings and writes that list over endCrystals in
 * data.yml. It then reloads the plugin's in-memory crystal list so the next spawn sequence uses
 * it.
 */
package com.telvobex.dragonloot.Command.Commands;

import com.telvobex.dragonloot.Command.SubCommand;
import com.telvobex.dragonloot.DragonLoot;
import com.telvobex.dragonloot.Util.messaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class saveCrystals extends SubCommand {
    private DragonLoot plugin = DragonLoot.getInstance();
    @Override
    public void onCommand(CommandSender sender, String[] args) {

        // The console is turned away before the permission check, so it gets this message rather
        // than the no-permission one.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can run that command!");
            return;
        }

        if (sender.hasPermission("cd.savecrystals")) {
            Player player = (Player) sender;

            List<String> eCrystals = new ArrayList<>();

            for (Chunk c : plugin.end.getLoadedChunks()) {
                for (Entity e : c.getEntities()) {
                    if (e instanceof EnderCrystal) {
                        StringBuilder sb = new StringBuilder("");
                        // Block coordinates are floored, so a crystal at 3.7, 76.0, -42.5 is saved
                        // as 3;76;-43, which loadCrystals later turns into 3.5, 76, -42.5.
                        sb.append(e.getLocation().getBlockX()).append(";").append(e.getLocation().getBlockY()).append(";").append(e.getLocation().getBlockZ());
                        eCrystals.add(sb.toString().trim());
                    }
                }
            }

            try {
                File dataFile = new File(plugin.getDataFolder(), "data.yml");
                YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);

                // The new list replaces the old one, so crystals that are not loaded at save time
                // drop out of it.
                data.set("endCrystals", eCrystals);

                data.save(dataFile);
            } catch (IOException e) {
                e.printStackTrace();
                sender.sendMessage(ChatColor.RED + "Could not save the crystal locations!");
                // Returning here skips the reload, which leaves the in-memory crystal list as it
                // was.
                return;
            }

            messaging.cSenderMSG(sender, "saveCrystalsCMDsuccess");

            plugin.loadCrystals();
        } else {
            messaging.noPerms(sender);
        }
    }

    @Override
    public String name() {
        return plugin.command.saveCrystals;
    }

    @Override
    public String info() {
        return "Save the locations of all crystals in the end.";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
