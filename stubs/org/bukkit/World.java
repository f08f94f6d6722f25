// Stand-in for Paper's World.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface World {
    String getName();
    List<Player> getPlayers();
    boolean isChunkLoaded(int x, int z);
    void loadChunk(int x, int z);
    Block getBlockAt(int x, int y, int z);
    Block getHighestBlockAt(int x, int z);
}
