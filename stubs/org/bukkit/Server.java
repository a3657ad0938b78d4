//Stand-in for the Bukkit server API: a console server that loads the plug-in that plugin.yml names
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	List<Player> players = new ArrayList<>();
	Set<String> commands;
	JavaPlugin plugin;
	
	//Creates the plug-in, gives it its folder under pluginsFolder and enables it
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		Bukkit.server = this;
		plugin.onEnable();
	}
	
	//Reads console lines until stop or the end of input
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(server.console(in.hasNextLine() ? in.nextLine() : "stop")){
		}
	}
	
	//Runs one console line, false once the server has stopped
	public boolean console(String line){
		if(line.trim().equals("stop")){
			plugin.onDisable();
			return false;
		}
		return true;
	}
	
	public Player getPlayer(String name){
		return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
	
	public List<Player> getOnlinePlayers(){
		return players;
	}
	
	public Inventory createInventory(Object holder, int size, String title){
		return new Inventory(title, size);
	}
}
