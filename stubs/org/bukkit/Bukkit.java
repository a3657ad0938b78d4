//Stand-in for the Bukkit server API: static access to the one running stand-in server
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	
	static Server server;
	
	public static Server getServer(){
		return server;
	}
	
	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}
}
