//Stand-in for the Bukkit server API: a class with event handlers
package org.bukkit.event;

public interface Listener {
}
