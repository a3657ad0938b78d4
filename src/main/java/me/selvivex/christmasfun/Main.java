package me.selvivex.christmasfun;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	
	//Plugin
	static Plugin plugin;
	
	//Config Messages
	String messageStarter;
	String notPlayer;
	String noPermission;
	String invaladArgs;
	String presentSet;
	String unblockGiftsAll;
	String blockGiftsAll;
	String unblockGiftsPlayer;
	String blockGiftsPlayer;
	String itemInHandMissing;
	String notOnline;
	String presentDisabled;
	String presentUsed;
	String giftBlocked;
	String giftSent;
	String presentGUIName;
	
	//A list of all players who have claimed the current present
	List<String> list;
	
	public void onDisable(){
		
		save();
		
	}
	
	public void onEnable(){
		
		//Make this plugin an instance
		plugin = this;
		
		//Check if this plugin has any messages, if not preset the defaults
		if(!getConfig().contains("Messages")){
			getConfig().set("Messages.NoPermission", "&cYou dont have permission do do that!");
			getConfig().set("Messages.PresentSet", "&aNew Present Set!");
			getConfig().set("Messages.NotPlayer", "&cYou have to be a player to run this command!");
			getConfig().set("Messages.InvaladArgs", "&cInvalad Args!");
			getConfig().set("Messages.BlockGiftsAll", "&aBlocked All incoming gifts!");
			getConfig().set("Messages.BlockGiftsPlayer", "&aBlocked incoming gifts from %player%");
			getConfig().set("Messages.UnblockGiftsAll", "&aUnblocked All incoming gifts!");
			getConfig().set("Messages.UnblockGiftsPlayer", "&aUnblocked incoming gifts from %player%");
			getConfig().set("Messages.ItemInHandMissing", "&cYou have to have an item in your hand to do that!");
			getConfig().set("Messages.notOnline", "&cPlayer not online!");
			getConfig().set("Messages.PresentUsed", "&cYou have allready claimed your present, try again later!");
			getConfig().set("Messages.PresentDisabled", "&cPresents Disabled right now, try again later!");
			getConfig().set("Messages.GiftBlocked", "&c%player% dosent want to receive gifts right now.");
			getConfig().set("Messages.GiftSent", "&a%player% sent you a gift!");
			getConfig().set("Messages.PresentGUIName", "&aTodays Present");
		}
		
		//Get all the messages from config and translate the colour codes
		invaladArgs = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.InvaladArgs"));
		noPermission = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission"));
		notPlayer = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NotPlayer"));
		presentSet = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.PresentSet"));
		noPermission = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission"));
		itemInHandMissing =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ItemInHandMissing"));
		unblockGiftsPlayer = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.UnblockGiftsPlayer"));
		unblockGiftsAll = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.UnblockGiftsAll"));
		blockGiftsAll = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.BlockGiftsAll"));
		blockGiftsPlayer = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.BlockGiftsPlayer"));
		notOnline =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.notOnline"));
		presentUsed =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.PresentUsed"));
		presentDisabled =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.PresentDisabled"));
		giftBlocked =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.GiftBlocked"));
		giftSent =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.GiftSent"));
		presentGUIName =  ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.PresentGUIName"));
		
		//Make sure the players who have used their rewards is defaulted to null
		if(!getConfig().contains("UsedPlayers")){
			getConfig().set("UsedPlayers", list);
		}
		
		list = getConfig().getStringList("UsedPlayers");
		
		//Add a header to the config
		getConfig().options().header("Christmas Fun - V0.7 by SnowAuthor");
		
		//Make sure there is a present selected.
		if(!getConfig().contains("CurrentPresent")){ //If no present set set todays present to a diamond with HO HO HO on it's name
			ItemStack item = new ItemStack(Material.DIAMOND, 1);
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName(ChatColor.RED+"HO HO HO");
			item.setItemMeta(itemMeta);
			getConfig().set("CurrentPresent", item);
		}
		
		//Check if the user has set a custom message starter
		if(!getConfig().contains("messageStarter")){
			getConfig().set("messageStarter", "&2&k::&4&lChristmas&2&k::&r ");
		}
		
		//Define the message starter
		messageStarter = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messageStarter"));
		
		//Save the config file
		save();
		
		//If the message starter is "too long" log an error
		if(messageStarter.length() >= 32){
			getLogger().severe("MessageStarter too long: Cannot exceed 32 chars!");
			getLogger().severe("Shutting Down!");
		}
		
	}
	
	@EventHandler
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args){
		
		//Staff command used to set todays present
		if(cmd.equalsIgnoreCase("setpresent")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				
				if(args.length == 0){
					if(player.hasPermission("christmasfun.setpresent")){
						//Run a function to set the players current item as a reward
						setPresent(player);
						return true;
					}else{
						//The player does not have permissino to preform this task
						player.sendMessage(messageStarter + noPermission + '3');
						return true;
					}
				}else{
					//Invalad args
					player.sendMessage(messageStarter + invaladArgs);
					return false;
				}
				
			}else{
				//Cmd Sender not a player
				sender.sendMessage(messageStarter + notPlayer);
				return true;
			}
		}
		
		//Command used to block or unblock gifts from players
		if(cmd.equalsIgnoreCase("togglegifts")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if(args.length == 1){
					
					if(isPlayerOnline(args[0])){
						
						if(player.hasPermission("christmasfun.togglegifts")){
							
							Player target = Bukkit.getPlayer(args[0]);
							
							//Run the function to toggle gifts for that player.
							disableGifts(player, target);
							return true;
							
						}
						
						//Player dosent have permission
						player.sendMessage(messageStarter + noPermission);
						return true;
						
					}else if(args[0].equalsIgnoreCase("all")){
						
						//Toggle the "Block all" for that player
						disableAllGifts(player);
						
						return true;
						
					}
					
					//Player is not on the server
					
					player.sendMessage(messageStarter + notOnline);
					return true;
				}else{
					
					//Invalad args
					player.sendMessage(messageStarter + invaladArgs );
					return false;
				}
			}else{
				
				//Command sender not a player
				sender.sendMessage(messageStarter + notPlayer);
				return false;
			}
		}
		
		//Command used to claim todays present
		if(cmd.equalsIgnoreCase("present")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if(args.length == 0){
					if(player.hasPermission("christmasfun.present")){
						
						//Run the current present method
						present(player);
						return true;
						
					}else{
						
						//No permission
						player.sendMessage(messageStarter + noPermission);
						return true;
						
					}
				}else{
					
					//Invalad args
					player.sendMessage(messageStarter + invaladArgs );
					return false;
				}
			}else{
				
				//Command sender not a player
				
				sender.sendMessage(messageStarter + notPlayer);
				return true;
				
			}
		}
		
		//Command used to send a gift to a player
		if(cmd.equalsIgnoreCase("gift")){
			if (sender instanceof Player){
				Player playerSender = (Player) sender;
				if(playerSender.hasPermission("christmasfun.sendgift")){
					
					if(args.length == 1){
						
						if(isPlayerOnline(args[0])){
							
							Player target = Bukkit.getServer().getPlayer(args[0]);
							
							if(playerSender.hasPermission("christmasfun.gift")){
								
								//Do the task
								sendGift(playerSender, target);
								return true;
								
							}else{
								
								//No permission
								playerSender.sendMessage(messageStarter + noPermission);
								return true;
							}
							
						}else{
							
							//Player is not online!
							playerSender.sendMessage(messageStarter + notOnline);
							return false;
							
						}
						
					}else{
						
						//Invalad args
						playerSender.sendMessage(messageStarter + invaladArgs);
						return false;
					}
					
				}else{
					
					//No permission
					playerSender.sendMessage(messageStarter + noPermission);
					return false;
				}
				
			}else{
				
				//Command sender not a player
				sender.sendMessage(messageStarter + notPlayer);
				return false;
			}
		}
		return false;
	}
	
	public void present(Player player){
		
		//Make sure todays present is set
		if(!getConfig().contains("CurrentPresent")){
			
			//If no item is set send a prewritten message restricting them from using the items
			player.sendMessage(messageStarter + presentDisabled);
			return;
			
		}

		ItemStack present = (ItemStack) getConfig().get("CurrentPresent");
		
		//If the player has allready claimed is present then restrict them from using items
		if(list.contains(player.getUniqueId().toString())){
			player.sendMessage(messageStarter + presentUsed);
			return;
		}
		
		//Add the player to the claimed list
		list.add(player.getUniqueId().toString());
		
		//Create the present inventory
		Inventory items = Bukkit.getServer().createInventory(null, 9, presentGUIName);
		
		//Add present
		items.addItem(present);
		
		player.openInventory(items);
	
	}
	
	public void disableGifts(Player player, Player target){
		
		//Check if the player being disabled alreadt has that person blocked
		if(getConfig().contains(player.getUniqueId().toString() + "." + target.getUniqueId().toString())){
			
			//If they have unblock them
			getConfig().set(player.getUniqueId().toString() + "." + target.getUniqueId().toString(), null); 
			
			//Send a unblock message
			player.sendMessage(messageStarter + unblockGiftsPlayer.replace("%player%", target.getDisplayName()));
			
			//Save config
			save();
		}else{
			
			//If the player is not allready blocked by this user then block them.
			getConfig().set(player.getUniqueId().toString() + "." + target.getUniqueId().toString(), true); 
			
			//Send a blocked message
			player.sendMessage(messageStarter + blockGiftsPlayer.replace("%player%", target.getDisplayName()));
			
			//Save Config
			save();
		}
	}
	
	public void disableAllGifts(Player player){
		if(getConfig().contains(player.getUniqueId().toString() + ".all")){
			
			//Unblock
			getConfig().set(player.getUniqueId().toString() + ".all", null);
			//Send unblock message
			player.sendMessage(messageStarter + unblockGiftsAll);
		}else{
			
			//Block
			getConfig().set(player.getUniqueId().toString() + ".all", true);
			//Send block message
			player.sendMessage(messageStarter + blockGiftsAll);
		}
		
		save();
		
	}
	
	public void save(){
		
		getConfig().set("UsedPlayers", list);
		
		saveConfig();
		
	}
	
	@SuppressWarnings("deprecation")
	public void sendGift(Player playerSender, Player target){
		
		ItemStack gift = playerSender.getItemInHand();
		
		//If the target has blocked gifts from this player
		if(getConfig().contains(target.getUniqueId().toString() + "." + playerSender.getUniqueId().toString())){
			playerSender.sendMessage(messageStarter + giftBlocked.replace("%player%", target.getDisplayName()));
			return;
		}
		
		if(getConfig().contains(target.getUniqueId().toString() + ".all")){
			//If the target has gifts blocked
			playerSender.sendMessage(messageStarter + giftBlocked.replace("%player%", target.getDisplayName()));
			return;
		}
		
		//If the player is not holding something tell them
		if(gift.getType().equals(Material.AIR)){
			playerSender.sendMessage(messageStarter + itemInHandMissing);
			return;
		}
		
		playerSender.getInventory().clear(playerSender.getInventory().getHeldItemSlot());
		//Give the item to the other person, and give back to the sender what does not fit
		playerSender.getInventory().addItem(target.getInventory().addItem(gift).values().toArray(new ItemStack[0]));
		//Tell the target who sent the gift
		target.sendMessage(messageStarter + giftSent.replace("%player%", playerSender.getDisplayName()));
		
	}
	
	@SuppressWarnings("deprecation")
	public void setPresent(Player player){
		
		if(player.getItemInHand() == null || player.getItemInHand().getType() == Material.AIR){
			player.sendMessage(messageStarter + "Presents Disabled!");
			getConfig().set("CurrentPresent", null);
		}else{
			ItemStack newPresent = player.getItemInHand();
			getConfig().set("CurrentPresent", newPresent);
			list.clear();
			player.sendMessage(messageStarter + presentSet);
			save();
		}
		
	}
	
	public boolean isPlayerOnline(String targetsName){
		
		//Checks whether a player with this name (ignoring case) is online
		for(Player suspect : Bukkit.getServer().getOnlinePlayers()){
			if(suspect.getName().equalsIgnoreCase(targetsName)){
				return true;
			}
		}
		
		//If the player does not match return false
		return false;
	}
	

}
