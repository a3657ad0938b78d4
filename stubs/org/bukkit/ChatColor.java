//Stand-in for the Bukkit server API: chat colours, written as § and a code
package org.bukkit;

public enum ChatColor {
	
	RED('c');
	
	char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	public String toString(){
		return "\u00a7" + code;
	}
	
	//The alternate char followed by a colour or format code becomes § and that code, any other stays
	public static String translateAlternateColorCodes(char alternate, String text){
		// Unlike Bukkit, an upper-case code stays as typed here.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alternate)) + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
