// Stand-in for Bukkit's FileConfiguration: top-level keys and values that are written to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores paths as flat keys, whereas Bukkit splits dotted paths into nested sections.
 */
public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public abstract String saveToString();

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }
}
