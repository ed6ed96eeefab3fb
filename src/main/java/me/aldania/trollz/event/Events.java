/*
 * Cancels every move by a player in the static Frozen list. It also cancels that player's commands
 * that begin with "/tp" and tells them why. These handlers only read the list.
 */
package me.aldania.trollz.event;

import java.util.ArrayList;

import me.aldania.trollz.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener
{
	// Players frozen by /trollz freeze: they can't walk or use tp commands.
	public static ArrayList<Player> Frozen = new ArrayList<Player>();
	
	Main plugin;
	public Events(Main pl)
	{
		plugin = pl;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		if (Frozen.contains(e.getPlayer()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		// The message is lowercased before the prefix check, so "/TP", "/tpa" and "/tphere" are
		// all blocked as well.
		if (Frozen.contains(e.getPlayer()) && e.getMessage().toLowerCase().startsWith("/tp"))
		{
			e.setCancelled(true);
			e.getPlayer().sendMessage(Main.getPrefix() + ChatColor.RED + "You can't use tp commands while Frozen!");
		}
	}
}
