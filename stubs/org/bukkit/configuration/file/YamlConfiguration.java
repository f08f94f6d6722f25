// Stand-in for Paper's YamlConfiguration: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            if (new Yaml().load(in) instanceof Map<?, ?> map) config.root = map;
        } catch (IOException e) {
            // As on Paper, a file that cannot be read gives an empty configuration.
        }
        return config;
    }
}
