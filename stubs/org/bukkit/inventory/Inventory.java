//Stand-in for the Bukkit server API: a titled row of item slots
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
	
	String title;
	ItemStack[] items;
	
	public Inventory(String title, int size){
		this.title = title;
		items = new ItemStack[size];
	}
	
	//Puts each stack into the first free slot, and answers the stacks that found none by their index
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks){
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for(int i = 0; i < stacks.length; i++){
			// Bukkit first tops up matching stacks; here each stack needs a free slot.
			int slot = Arrays.asList(items).indexOf(null);
			if(slot < 0){
				left.put(i, stacks[i]);
			}else{
				items[slot] = stacks[i];
			}
		}
		return left;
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
