//Stand-in for the Bukkit server API: a console server that loads the plug-in that plugin.yml names
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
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
		String[] words = line.trim().split(" +");
		switch(words[0]){
		case "stop":
			plugin.onDisable();
			return false;
		case "":
			break;
		case "join":
			players.add(new Player(words[1]));
			break;
		case "perm":
			getPlayer(words[1]).permissions.add(words[2]);
			break;
		case "hold":
			PlayerInventory inventory = getPlayer(words[1]).getInventory();
			inventory.setItem(inventory.getHeldItemSlot(), new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "inv":
			System.out.println(getPlayer(words[1]).getInventory());
			break;
		default:
			//A command, typed by the console or by the player named first
			boolean byConsole = words[0].startsWith("/");
			CommandSender sender = byConsole ? System.out::println : getPlayer(words[0]);
			String label = words[byConsole ? 0 : 1].substring(1);
			if(commands.contains(label.toLowerCase())){
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, byConsole ? 1 : 2, words.length));
			}else{
				sender.sendMessage("Unknown command");
			}
		}
		return true;
	}
	
	/**
	 * Only a whole name matches here; Bukkit also matches a name prefix.
	 */
	public Player getPlayer(String name){
		return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
	
	public List<Player> getOnlinePlayers(){
		return players;
	}
	
	/**
	 * The holder and any size are taken here; Bukkit keeps the holder and wants a multiple of 9.
	 */
	public Inventory createInventory(Object holder, int size, String title){
		return new Inventory(title, size);
	}
}
