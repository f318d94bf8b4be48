// Stand-in for the 1.12.2 server.
package org.bukkit;

import java.util.Iterator;
import java.util.List;
import org.bukkit.command.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
    World getWorld(String name);

    boolean addRecipe(Recipe recipe);

    List<Recipe> getRecipesFor(ItemStack result);

    Iterator<Recipe> recipeIterator();

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    int broadcastMessage(String message);

    PluginCommand getPluginCommand(String name);
}
