//Stand-in for the Bukkit server API: marks a method that handles an event
package org.bukkit.event;

/**
 * Without runtime retention here, unlike Bukkit's, so reflection cannot see it.
 */
public @interface EventHandler {
}
