// Stand-in for the 1.12.2 server.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
