// Stand-in for the Paper server's worlds: terrain computed from the coordinates.
package standin;

import static org.bukkit.Material.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

class StandInWorld implements World {
    private final String name;
    private final List<Player> players = new ArrayList<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    StandInWorld(String name) { this.name = name; }

    public String getName() { return name; }
    public List<Player> getPlayers() { return players; }
    public boolean isChunkLoaded(int x, int z) { return loadedChunks.contains(List.of(x, z)); }
    public void loadChunk(int x, int z) { loadedChunks.add(List.of(x, z)); }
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
            case "world_nether": {
                int floor = 40 + Math.floorMod(x + z, 4);
                return y > floor && y < 100 ? AIR : y == floor && pool ? LAVA : NETHERRACK;
            }
            case "world_the_end":
                return (long) x * x + (long) z * z < 1000 * 1000 && y > 50 && y <= 60 ? END_STONE : AIR;
            default: {
                int surface = 64 + Math.floorMod(x / 16 + z / 16, 4);
                return y > surface ? AIR : y < surface ? STONE : pool ? WATER : GRASS_BLOCK;
            }
        }
    }

    private record Spot(StandInWorld world, int x, int y, int z) implements Block {
        public boolean isEmpty() { return getType() == AIR; }
        public Material getType() { return world.type(x, y, z); }
        public Location getLocation() { return new Location(world, x, y, z); }
    }
}
