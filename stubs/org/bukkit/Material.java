//Stand-in for the Bukkit server API: the kinds of item, a few of them
package org.bukkit;

public enum Material {
	/**
	 * Bukkit has many more kinds.
	 */
	AIR, DIAMOND, STONE, DIRT, APPLE, BREAD, STICK
}
