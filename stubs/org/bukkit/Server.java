// Stand-in for Paper's Server.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();
    World getWorld(String name);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    BukkitScheduler getScheduler();
    PluginCommand getPluginCommand(String name);
}
