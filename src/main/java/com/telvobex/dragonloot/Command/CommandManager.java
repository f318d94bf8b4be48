/*
 * Handles the dragon command by dispatching on its first word. setup makes this object the
 * executor of "dragon" and fills the subcommand list. onCommand then looks up the first argument
 * by name or alias, ignoring case. It passes the whole argument array, first word included, to the
 * match, or sends the help when there is no word or no match. setup must run before any command
 * arrives, since the list starts empty.
 */
package com.telvobex.dragonloot.Command;

import com.telvobex.dragonloot.Command.Commands.Help;
import com.telvobex.dragonloot.Command.Commands.Reload;
import com.telvobex.dragonloot.Command.Commands.SpawnDragon;
import com.telvobex.dragonloot.Command.Commands.WipeCrystals;
import com.telvobex.dragonloot.Command.Commands.WipeDragon;
import com.telvobex.dragonloot.Command.Commands.saveCrystals;
import com.telvobex.dragonloot.DragonLoot;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor {

    private DragonLoot plugin = DragonLoot.getInstance();

    /**
     * Searched in insertion order, so if two subcommands share a name or alias, the one added
     * first in setup wins.
     */
    private ArrayList<SubCommand> commands = new ArrayList<>();

    //The words that select each subcommand, as Help shows them
    public String reload = "reload";
    public String saveCrystals = "savecrystals";
    public String wipeCrystals = "killcrystals";
    public String wipeDragon = "kill";
    public String spawnDragon = "spawn";

    public void setup() {
        plugin.getCommand("dragon").setExecutor(this);

        commands.add(new Reload());
        commands.add(new saveCrystals());
        commands.add(new WipeCrystals());
        commands.add(new WipeDragon());
        commands.add(new SpawnDragon());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // args[0] is the subcommand word, so "/dragon SPAWN now" finds the subcommand named spawn
        // and hands it ["SPAWN", "now"].
        SubCommand target = args.length == 0 ? null : get(args[0]);

        // No word, or a word no subcommand knows, shows the help.
        if (target == null) {
            Help.sendHelp(sender);
        } else {
            target.onCommand(sender, args);
        }
        // Always true, so Bukkit never follows a reply with the command's usage text.
        return true;
    }

    private SubCommand get(String name) {
        for (SubCommand sc : commands) {
            // Each subcommand's name is tried before its aliases.
            if (sc.name().equalsIgnoreCase(name)) return sc;

            for (String alias : sc.aliases()) {
                if (alias.equalsIgnoreCase(name)) return sc;
            }
        }
        return null;
    }
}
