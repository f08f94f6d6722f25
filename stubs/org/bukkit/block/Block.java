// Stand-in for Paper's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    boolean isEmpty();
    Material getType();
    Location getLocation();
}
