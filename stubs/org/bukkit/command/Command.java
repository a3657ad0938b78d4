//Stand-in for the Bukkit server API: a command that plugin.yml declares
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command carries its name, aliases and usage.
 */
public class Command {
}
