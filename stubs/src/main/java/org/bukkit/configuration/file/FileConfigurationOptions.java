// Stand-in for Bukkit's FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    // Defaults are copied from a configuration's default section; nothing here ever adds one, so
    // there is nothing to copy.
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
