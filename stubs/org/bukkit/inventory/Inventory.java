//Stand-in for the Bukkit server API: a titled row of item slots
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
	
	String title;
	ItemStack[] items;
	
	public Inventory(String title, int size){
		this.title = title;
		items = new ItemStack[size];
	}
	
	//Puts each stack into the first free slot
	public void addItem(ItemStack... stacks){
		for(ItemStack stack : stacks){
			for(int slot = 0; slot < items.length; slot++){
				if(items[slot] == null){
					items[slot] = stack;
					break;
				}
			}
		}
	}
	
	public ItemStack getItem(int slot){
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}
	
	public void clear(int slot){
		items[slot] = null;
	}
	
	//The title and the stacks in it
	public String toString(){
		return title + " " + Arrays.stream(items).filter(Objects::nonNull).collect(Collectors.toList());
	}
}
