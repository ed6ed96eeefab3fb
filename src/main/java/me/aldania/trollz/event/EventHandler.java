package me.aldania.trollz.event;

import me.aldania.trollz.Main;

import org.bukkit.event.Listener;

/**
 * Keeps the plugin given at construction for handlers in this listener.
 */
public class EventHandler implements Listener
{
	Main plugin;
	public EventHandler(Main pl)
	{
		plugin = pl;
	}
	
}
