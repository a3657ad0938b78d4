//Stand-in for the Bukkit server API: a stack of items, written as "TYPE AMOUNT [DISPLAY NAME]"
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	Material type;
	int amount;
	ItemMeta itemMeta = new ItemMeta();
	
	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}
	
	public Material getType(){
		return type;
	}
	
	/**
	 * Live meta here; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta(){
		return itemMeta;
	}
	
	public void setItemMeta(ItemMeta itemMeta){
		this.itemMeta = itemMeta;
	}
	
	public String toString(){
		return type + " " + amount + (itemMeta.getDisplayName() == null ? "" : " " + itemMeta.getDisplayName());
	}
}
