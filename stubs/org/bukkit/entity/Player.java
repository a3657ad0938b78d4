//Stand-in for the Bukkit server API: a player on the stand-in server, who prints what he is sent
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	
	String name;
	PlayerInventory inventory;
	
	//The permissions granted from the console
	public Set<String> permissions = new HashSet<>();
	
	public Player(String name){
		this.name = name;
		inventory = new PlayerInventory(name + "'s inventory");
	}
	
	public String getName(){
		return name;
	}
	
	public String getDisplayName(){
		return name;
	}
	
	//The same name gives the same id on every start
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	
	public void sendMessage(String message){
		System.out.println(name + ": " + message);
	}
	
	/**
	 * Only granted names count here; Bukkit also applies permission defaults and operator rights.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	
	public PlayerInventory getInventory(){
		return inventory;
	}
	
	//The held stack, air when the hand is empty
	public ItemStack getItemInHand(){
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
	
	public void openInventory(Inventory inventory){
		System.out.println(name + " opens " + inventory);
	}
}
