// Stand-in for Paper's Server: the members that the plug-in reaches, directly or through Bukkit.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();
    World getWorld(String name);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    BukkitScheduler getScheduler();
    PluginCommand getPluginCommand(String name);
}
