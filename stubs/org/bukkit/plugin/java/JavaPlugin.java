//Stand-in for the Bukkit server API: what a plug-in's main class extends
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	File dataFolder;
	YamlConfiguration config;
	
	//The server hands the plug-in its data folder before it enables it
	public void init(File dataFolder){
		this.dataFolder = dataFolder;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	public Logger getLogger(){
		return Logger.getLogger(getClass().getName());
	}
	
	//config.yml in the data folder, read on first use
	public YamlConfiguration getConfig(){
		if(config == null){
			// Unlike Bukkit, the jar's own config.yml is never read as defaults.
			config = new YamlConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
	
	public void saveConfig(){
		getConfig().save();
	}
}
