// Stand-in for Paper's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            // Bad YAML throws; Paper logs.
            if (new Yaml().load(in) instanceof Map<?, ?> map) config.root = map;
        } catch (IOException e) {
            // As on Paper, an unreadable file gives an empty configuration.
        }
        return config;
    }
}
