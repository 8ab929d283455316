package org.bukkit.configuration.file;

import java.io.File;

// Stand-in of the server API's YAML configuration.
public class YamlConfiguration extends FileConfiguration {

    // Empty where the file is missing.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception e) {
            // Nothing to load yet.
        }
        return config;
    }
}
