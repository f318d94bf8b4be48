// Stand-in for the 1.12.2 server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private boolean cancelled;

    /**
     * The plugin argument is ignored here, unlike the library.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        ((CraftServer) Bukkit.getServer()).schedule(this, delay, period);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
