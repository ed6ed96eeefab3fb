/*
 * Serves as the plugin entry point: onEnable stores the running instance for static access, writes
 * the config file, registers the Events listener and binds the trollz command to Commands, in that
 * order.
 */
package me.aldania.trollz;

import me.aldania.trollz.event.Events;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
       
	public static Main getInstance() {
		return instance;
	}
	
	static String prefix = ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "KS" + ChatColor.DARK_AQUA + "] ";
  	
	public static String getPrefix() {
		return prefix;
	}

	public void onEnable() {
		
		// The instance is set first, so getInstance returns null until onEnable has run.
		instance = this;
		
		loadConfig();
		registerListeners();
		getCommand("trollz").setExecutor(new Commands());
	}

	public void registerListeners() {
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(new Events(this), this);
	}

	public void loadConfig() {
		if (!getDataFolder().exists()) {
			getDataFolder().mkdir();
		}
		
		getConfig().set("do-not-change", true);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
