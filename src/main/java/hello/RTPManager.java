/*
 * Holds the shared per-player teleport state, keyed by player UUID, as static collections that
 * RTPCommand reads and writes.
 */
package hello;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Location;

public class RTPManager {
    public static final HashSet<UUID> TELEPORTING = new HashSet<>();
    public static final HashMap<UUID, Long> COOLDOWNS = new HashMap<>();
    public static final HashMap<UUID, Location> START_LOCATIONS = new HashMap<>();
}
