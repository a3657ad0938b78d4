//Stand-in for the Bukkit server API: a player's own 36 slots
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	
	public PlayerInventory(String title){
		super(title, 36);
	}
	
	//Players on the stand-in server always hold the first slot
	public int getHeldItemSlot(){
		return 0;
	}
}
