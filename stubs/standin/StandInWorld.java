// Stand-in for the Paper server's worlds: terrain computed from the coordinates.
package standin;

import static org.bukkit.Material.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

class StandInWorld implements World {
    private final String name;
    private final List<Player> players = new ArrayList<>();

    StandInWorld(String name) { this.name = name; }

    public String getName() { return name; }
    public List<Player> getPlayers() { return players; }
    // The terrain is computed, so every chunk is always loaded.
    public boolean isChunkLoaded(int x, int z) { return true; }
    public void loadChunk(int x, int z) {}
    public Block getBlockAt(int x, int y, int z) { return new Spot(this, x, y, z); }

    public Block getHighestBlockAt(int x, int z) {
        int y = 255;
        while (y > 0 && type(x, y, z) == AIR) y--;
        return new Spot(this, x, y, z);
    }

    // One column in ten holds water in the overworld and lava on the nether floor.
    Material type(int x, int y, int z) {
        boolean pool = Math.floorMod(x * 31 + z * 17, 10) == 0;
        switch (name) {
            case "world_nether":
                return y > 40 && y < 100 ? AIR : y == 40 && pool ? LAVA : NETHERRACK;
            case "world_the_end":
                return (long) x * x + (long) z * z < 1000 * 1000 && y > 50 && y <= 60 ? END_STONE : AIR;
            default:
                return y > 64 ? AIR : y < 64 ? STONE : pool ? WATER : GRASS_BLOCK;
        }
    }

    private record Spot(StandInWorld world, int x, int y, int z) implements Block {
        public boolean isEmpty() { return getType() == AIR; }
        public Material getType() { return world.type(x, y, z); }
        public Location getLocation() { return new Location(world, x, y, z); }
    }
}
