/*
 * Contract for each /dragon subcommand: its handler, the name it answers to, a description and its
 * aliases.
 */
package com.telvobex.dragonloot.Command;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    public abstract void onCommand(CommandSender s, String[] args);

    public abstract String name();

    public abstract String info();

    public abstract String[] aliases();
}
