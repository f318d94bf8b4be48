// Stand-in for the 1.12.2 server.
package org.bukkit;

public enum Effect {
    INSTANT_SPELL
}
