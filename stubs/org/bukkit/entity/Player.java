// Stand-in for Paper's Player.
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.audience.Audience;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, Audience {
    UUID getUniqueId();
    Location getLocation();
    World getWorld();
    boolean isOnline();
    boolean teleport(Location location);
    void playSound(Location location, Sound sound, float volume, float pitch);
}
