// Stand-in for the 1.12.2 server.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
