//Stand-in for the Bukkit server API: what an item stack carries beside its type and amount
package org.bukkit.inventory.meta;

public class ItemMeta {
	
	String displayName;
	
	public String getDisplayName(){
		return displayName;
	}
	
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}
}
