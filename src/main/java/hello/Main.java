/*
 * Boots the random-teleport plugin. On enable it stores a static handle to itself, makes sure
 * config.yml and lang.yml exist on disk and loads the language file. It then wires the rtp and
 * randomteleport commands, their tab completer, the menu click listener and a reload command.
 * Every other class reads settings and messages through this instance, so lang.yml must be loaded
 * before any command or menu runs. The reload command rereads both files in place, so later reads
 * pick up new values without registering anything again.
 */
package hello;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private FileConfiguration langConfig;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        createLangConfig(); // Langue yükle

        // One executor instance serves both command names; it keeps no per-player state of its
        // own, since that lives in the static collections of RTPManager.
        RTPCommand command = new RTPCommand(this);
        getCommand("rtp").setExecutor(command);
        getCommand("rtp").setTabCompleter(new RTPTabCompleter());
        getCommand("randomteleport").setExecutor(command);
        getCommand("randomteleport").setTabCompleter(new RTPTabCompleter());

        getServer().getPluginManager().registerEvents(new RTPMenuListener(this), this);

        getCommand("rtpreload").setExecutor((sender, cmd, label, args) -> {
            if (!sender.hasPermission("simplertp.reload")) {
                sender.sendMessage("§cYou do not have permission.");
                return true;
            }
            
            // Hem config hem lang reload
            reloadConfig();
            reloadLangConfig();

            String msg = getLangConfig().getString("messages.config-reloaded", "&aConfiguration and languages reloaded!");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            return true;
        });

        getLogger().info("SimpleRTP Enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("SimpleRTP Disabled!");
    }

    public static Main getInstance() { return instance; }
    
    public FileConfiguration getLangConfig() { return langConfig; }
    public void reloadLangConfig() {
        File langFile = new File(getDataFolder(), "lang.yml");
        langConfig = YamlConfiguration.loadConfiguration(langFile);
    }
    private void createLangConfig() {
        File langFile = new File(getDataFolder(), "lang.yml");
        // The bundled lang.yml is copied only when absent, so a server owner's edits are kept, and
        // the parent folder is created first for the very first run.
        if (!langFile.exists()) {
            langFile.getParentFile().mkdirs();
            saveResource("lang.yml", false);
        }
        langConfig = YamlConfiguration.loadConfiguration(langFile);
    }
}
