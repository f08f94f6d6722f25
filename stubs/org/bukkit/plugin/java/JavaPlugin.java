// Stand-in for Paper's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private FileConfiguration config;

    // The server calls this before onEnable, as Paper's loader does.
    public final void init(File dataFolder) { this.dataFolder = dataFolder; }

    public void onEnable() {}
    public void onDisable() {}

    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit, attaches no defaults from the bundled config.yml.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // Bukkit logs a warning here; this stays silent.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        // A missing resource throws NullPointerException here, where Bukkit throws
        // IllegalArgumentException first.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath); OutputStream to = new FileOutputStream(out)) {
            in.transferTo(to);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
