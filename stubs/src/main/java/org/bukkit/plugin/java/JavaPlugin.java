// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, handed its server and data folder on load.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration newConfig;

    // Called once by the server that loads the plug-in, before onEnable.
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) {
            newConfig = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return newConfig;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }
}
