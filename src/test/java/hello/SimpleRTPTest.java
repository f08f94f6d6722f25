/*
 * Each test starts a fresh StandInServer in a temporary folder, which loads and enables the
 * plug-in, while logged messages are collected. run feeds console lines in order and returns only
 * what those lines printed. A line with a slash is the player's command and a bare line is the
 * console's, which holds every permission. edit rewrites a data file and then reloads it, so later
 * commands see the change.
 */
package hello;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Plays the jobs on the stand-in server's console, colour codes dropped. */
class SimpleRTPTest {
    @TempDir
    File dir;
    StandInServer server;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final List<String> logged = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        // JavaPlugin.getLogger names the logger after the data folder, plugins/SimpleRTP, so this
        // is the plug-in's logger; it is attached before the server starts so the enable message
        // is caught.
        Logger.getLogger("SimpleRTP").addHandler(new StreamHandler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
        });
        server = new StandInServer(dir, new PrintStream(out, true));
    }

    String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) server.console(line);
        // Removes each section sign together with the one code character after it.
        return out.toString().replaceAll("\u00a7.", "");
    }

    // Edits a file in the data folder by a regular expression, then reloads.
    void edit(String file, String from, String to) throws Exception {
        Path path = dir.toPath().resolve("plugins/SimpleRTP/" + file);
        Files.writeString(path, Files.readString(path).replaceAll(from, to));
        run("rtpreload");
    }

    /**
     * Throws when that world has no player, so a bare call asserts where the player is.
     */
    Location where(String world) { return Bukkit.getWorld(world).getPlayers().get(0).getLocation(); }

    @Test
    void enableWritesDefaultsAndLogs() {
        assertTrue(new File(dir, "plugins/SimpleRTP/config.yml").isFile() && new File(dir, "plugins/SimpleRTP/lang.yml").isFile());
        Main.getInstance().onDisable();
        assertEquals(List.of("SimpleRTP Enabled!", "SimpleRTP Disabled!"), logged);
    }

    @Test
    void bothCommandsOpenTheMenu() throws Exception {
        // The overworld counts one player because the server spawns its only player in world.
        String menu = "[menu] Select Destination\n  11: overworld [Click to teleport!, , Players: 1]\n"
                + "  13: nether [Click to teleport!, , Players: 0]\n  15: end [Click to teleport!, , Players: 0]\n";
        assertEquals(menu, run("/rtp"));
        assertEquals(menu, run("/randomteleport"));
    }

    @Test
    void teleportCountsDownLandsOnANetherFloorAndStartsTheCooldown() throws Exception {
        String output = run("/rtp nether", "wait 6");
        assertTrue(output.matches("(?s).*in 5s.*in 4s.*in 3s.*in 2s.*in 1s.*\\[teleport\\] world_nether.*"), output);
        Location at = where("world_nether");
        assertTrue(Math.abs(at.getX()) <= 500 && Math.abs(at.getZ()) <= 500);
        assertTrue(at.getBlock().isEmpty() && at.clone().add(0, 1, 0).getBlock().isEmpty());
        // getLocation returned a copy, so subtract moves only at, down to the floor block.
        Material floor = at.subtract(0, 1, 0).getBlock().getType();
        assertTrue(floor.isSolid() && floor != Material.LAVA);
        assertTrue(run("/randomteleport end").contains("Please wait 30s."));
    }

    @Test
    void menuClickIsCancelledAndItsSlotPicksTheDimension() throws Exception {
        boolean[] cancelled = {false};
        // StandInServer calls listeners in registration order, so this one, added after the
        // plug-in was enabled, sees the event after the plug-in's own listeners.
        Bukkit.getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void seen(InventoryClickEvent event) { cancelled[0] = event.isCancelled(); }
        }, Main.getInstance());
        run("/rtp");
        // Slot 30 holds no item, so nothing is printed even after six seconds.
        assertEquals("", run("click 30", "wait 6"));
        assertTrue(cancelled[0]);
        assertTrue(run("click 15", "wait 6").startsWith("[menu closed]"));
        where("world_the_end");
    }

    @Test
    void tabCompletesTheFirstArgumentByPrefix() throws Exception {
        assertEquals("[tab] nether\n", run("tab /rtp n"));
        // The trailing space leaves an empty first argument, which every destination matches.
        assertEquals("[tab] overworld nether end\n", run("tab /rtp "));
        assertEquals("[tab] end\n", run("tab /randomteleport E"));
        assertEquals("[tab] \n", run("tab /rtp nether x"));
    }

    @Test
    void reloadNeedsThePermissionAndRereadsLang() throws Exception {
        assertEquals("[Steve] You do not have permission.\n", run("/rtpreload"));
        edit("lang.yml", "Select Destination", "Pick");
        assertEquals("Configuration and languages reloaded!\n", run("rtpreload"));
        assertTrue(run("/rtp").startsWith("[menu] Pick"));
    }

    @Test
    void oneCountdownAtATimeCancelledByMovingPastTheDistanceOrChangingWorld() throws Exception {
        edit("config.yml", "cooldown-seconds: 30", "cooldown-seconds: 0");
        String output = run("/rtp overworld", "/rtp end", "wait 2", "move 1 0 0", "wait 4");
        // Three pieces means two matches among countdown starts and teleports into world; the
        // trailing space keeps world_nether and world_the_end from matching.
        assertEquals(3, output.split("in 5s|teleport] world ").length, output);
        assertTrue(run("/rtp overworld", "wait 2", "move 3 0 0", "wait 4").endsWith("Teleport cancelled because you moved!\n"));
        run("/rtp overworld", "wait 2");
        // y 50 is open air in the nether, between its floor at 40 and its ceiling at 100.
        Bukkit.getWorld("world").getPlayers().get(0).teleport(new Location(Bukkit.getWorld("world_nether"), 0.5, 50, 0.5));
        assertTrue(run("wait 4").contains("cancelled"));
    }

    @Test
    void searchRefusesWaterLavaVoidAndMissingWorldsWithoutStartingTheCooldown() throws Exception {
        // Column 0,0 is water in the overworld and lava in the nether; x 5000 is past the end island.
        edit("config.yml", "-1000|-500|1000|500", "0");
        // This pattern only matches after the edit above has zeroed the end range, so the two
        // edits must run in this order; 5000 squared is 25,000,000, past the end island's 1000
        // squared.
        edit("config.yml", "end: \\{min-x: 0, max-x: 0", "end: {min-x: 5000, max-x: 5000");
        for (String target : new String[]{"overworld", "nether", "end"}) {
            // At column 0,0 the pool test gives floorMod(0, 10) = 0, hence water and lava;
            // cooldown-seconds is unedited, so a cooldown started by a failed search would get the
            // next target refused.
            assertTrue(run("/rtp " + target, "wait 6").contains("Could not find a safe location."), target);
        }
        edit("config.yml", "world_the_end", "nowhere");
        assertTrue(run("/rtp end", "wait 6").contains("Target world not found."));
    }
}
