// Stand-in for Bukkit's Server: the members that the plug-in and the stand-in call.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Player getPlayer(String name);

    PluginCommand getPluginCommand(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();
}
