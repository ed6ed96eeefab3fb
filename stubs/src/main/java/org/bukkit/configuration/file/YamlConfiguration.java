// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read and written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes the keys as YAML. Malformed files throw here, whereas Bukkit logs them and
 * loads nothing.
 */
public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(values);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                Map<String, Object> loaded = new Yaml().load(in);
                if (loaded != null) {
                    config.values.putAll(loaded);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return config;
    }
}
