// Stand-in for the 1.12.2 server.
package org.bukkit.scheduler;

public interface BukkitTask {
}
