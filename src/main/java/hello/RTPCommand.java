/*
 * Runs the random-teleport flow for a player: with no arguments it opens a 27-slot menu with one
 * item per dimension, otherwise it picks a target dimension and starts a timed sequence. The
 * sequence refuses players who are already teleporting or on cooldown, records the start location,
 * then ticks once per second. Moving or changing world cancels it; at zero it searches the target
 * world's configured box for a standable spot and sends the player there. Progress is shared
 * through RTPManager's static collections, which cleanup clears when a sequence ends.
 */
package hello;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class RTPCommand implements CommandExecutor {

    private final Main plugin;

    public RTPCommand(Main plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are ignored but still return true, so no usage
        // message is shown.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;

        if (args.length == 0) {
            openRTPMenu(player);
            return true;
        }

        executeRTPSequence(player, args);
        return true;
    }

    // --- MENU ---
    private void openRTPMenu(Player player) {
        String title = ChatColor.translateAlternateColorCodes('&', plugin.getLangConfig().getString("gui-title", "Select Destination"));
        // Slots 11, 13 and 15 and this translated title must match what RTPMenuListener checks, or
        // clicks in the menu are not recognised.
        Inventory inv = Bukkit.createInventory(player, 27, title);

        inv.setItem(11, createGuiItem(Material.GRASS_BLOCK, "overworld", plugin.getConfig().getString("worlds.overworld")));
        inv.setItem(13, createGuiItem(Material.NETHERRACK, "nether", plugin.getConfig().getString("worlds.nether")));
        inv.setItem(15, createGuiItem(Material.END_STONE, "end", plugin.getConfig().getString("worlds.end")));

        player.openInventory(inv);
    }

    private ItemStack createGuiItem(Material material, String key, String worldName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;
        
        // langConfig kullanımı: "dimension-overworld", "dimension-nether" vb.
        String displayName = plugin.getLangConfig().getString("dimension-" + key, key);

        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getLangConfig().getString("click-to-teleport", "&eClick to teleport!")));
        lore.add(""); 

        int playerCount = 0;
        // With no world name in the config an empty name is looked up instead of null, and the
        // count stays 0 unless a world is found.
        World world = Bukkit.getWorld(worldName != null ? worldName : "");
        if (world != null) playerCount = world.getPlayers().size();

        String playersLore = plugin.getLangConfig().getString("online-players", "&7Players: &b%players%");
        // Only the %players% placeholder is replaced; with 4 players in that world the default
        // becomes &7Players: &b4 before colour codes are translated.
        playersLore = playersLore.replace("%players%", String.valueOf(playerCount));
        lore.add(ChatColor.translateAlternateColorCodes('&', playersLore));

        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    // --- LOGİC' ---
    public void executeRTPSequence(Player player, String[] args) {
        // A player already in a countdown is ignored without a message, so repeated commands or
        // menu clicks don't start a second timer.
        if (RTPManager.TELEPORTING.contains(player.getUniqueId())) return;

        // Cooldown Check
        int cooldown = plugin.getConfig().getInt("cooldown-seconds");
        long now = System.currentTimeMillis();
        if (RTPManager.COOLDOWNS.containsKey(player.getUniqueId())) {
            long last = RTPManager.COOLDOWNS.get(player.getUniqueId());
            // Elapsed time is cut to whole seconds by integer division: with a 30 second cooldown
            // and a last teleport 12.5 s ago, (now - last) / 1000 is 12, so 18 seconds remain. The
            // entry is written only after a successful teleport, so a failed search costs no
            // cooldown.
            long remaining = cooldown - ((now - last) / 1000);

            if (remaining > 0) {
               String cdMsg = plugin.getLangConfig().getString("messages.cooldown", "&cYou are on cooldown! Please wait &e%time%&cs.");
               cdMsg = cdMsg.replace("%time%", String.valueOf(remaining));
               player.sendMessage(ChatColor.translateAlternateColorCodes('&', cdMsg));
               player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 0.8f);
               return;
            }
        }

        String target = getTarget(player, args);
        // Marking the player and saving the start position before the timer starts lets the very
        // first tick compare against it.
        RTPManager.TELEPORTING.add(player.getUniqueId());
        RTPManager.START_LOCATIONS.put(player.getUniqueId(), player.getLocation());
        startCountdown(player, target);
    }

    private String getTarget(Player player, String[] args) {
        // An unrecognised argument is not rejected; it falls through to the dimension the player
        // stands in, compared case-insensitively, and anything that is neither the configured
        // nether nor end world counts as overworld.
        if (args.length > 0) {
            String a = args[0].toLowerCase();
            if (a.equals("nether") || a.equals("end") || a.equals("overworld")) return a;
        }
        String w = player.getWorld().getName();
        if (w.equalsIgnoreCase(plugin.getConfig().getString("worlds.nether"))) return "nether";
        if (w.equalsIgnoreCase(plugin.getConfig().getString("worlds.end"))) return "end";
        return "overworld";
    }

    private void startCountdown(Player player, String target) {
        int sec = plugin.getConfig().getInt("countdown-seconds");
        // The task runs at once and then every 20 ticks; with countdown-seconds 3 the player sees
        // 3, 2 and 1 and is teleported on the fourth run, while 0 or less teleports on the first
        // run.
        new BukkitRunnable() {
            int time = sec;
            @Override
            public void run() {
                if (!player.isOnline()) { cleanup(player); cancel(); return; }

                // Movement Check
                Location start = RTPManager.START_LOCATIONS.get(player.getUniqueId());
                double maxMove = plugin.getConfig().getDouble("movement-cancel-distance", 1.0);
                // Leaving the start world counts as moving and keeps distance from being measured
                // across worlds; with the default 1.0, going more than one block away cancels.
                if (start != null && (!player.getWorld().equals(start.getWorld()) || player.getLocation().distance(start) > maxMove)) {
                    cleanup(player);
                    player.sendActionBar(Component.empty());
                    
                    String msg = plugin.getLangConfig().getString("messages.cancelled", "&cTeleport cancelled because you moved!");
                    if (!msg.isEmpty()) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                    }
                    cancel(); return;
                }

                if (time <= 0) {
                    doTeleport(player, target);
                    // Cleanup runs whether or not a spot was found, so after a failed search the
                    // player can start again right away.
                    cleanup(player);
                    cancel();
                } else {
                    player.sendActionBar(Component.text("RTP in ", NamedTextColor.GRAY).append(Component.text(time, NamedTextColor.GOLD)).append(Component.text("s", NamedTextColor.GOLD)));
                    player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
                    time--;
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    private void doTeleport(Player player, String target) {
        String worldName = plugin.getConfig().getString("worlds." + target);
        World world = Bukkit.getWorld(worldName != null ? worldName : "");
        
        if (world == null) {
            String msg = plugin.getLangConfig().getString("messages.target-not-found", "&cError: Target world not found.");
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            return;
        }

        int minX = plugin.getConfig().getInt("ranges." + target + ".min-x");
        int maxX = plugin.getConfig().getInt("ranges." + target + ".max-x");
        int minZ = plugin.getConfig().getInt("ranges." + target + ".min-z");
        int maxZ = plugin.getConfig().getInt("ranges." + target + ".max-z");

        // Random Location Search Loop (100 trial)
        for (int i = 0; i < 100; i++) {
            // Math.random stays below 1, so x runs from minX to maxX - 1; with min-x -1000 and
            // max-x 1000 it lies in -1000..999, and equal bounds always give minX.
            int x = minX + (int) (Math.random() * (maxX - minX));
            int z = minZ + (int) (Math.random() * (maxZ - minZ));

            // Shifting right by 4 turns block coordinates into chunk coordinates; the chunk is
            // loaded so the block lookups below see generated terrain.
            if (!world.isChunkLoaded(x >> 4, z >> 4)) {
                 world.loadChunk(x >> 4, z >> 4);
            }

            Location loc;
            if (target.equals("nether")) {
                // The nether scan walks down from y 120 to y 31 and takes the first spot with two
                // empty blocks for the player and a solid, non-lava block under them.
                for (int y = 120; y > 30; y--) {
                    Block b = world.getBlockAt(x, y, z);
                    Block below = world.getBlockAt(x, y - 1, z);
                    if (b.isEmpty() && world.getBlockAt(x, y + 1, z).isEmpty() && below.getType().isSolid() && below.getType() != Material.LAVA) {
                        loc = new Location(world, x + 0.5, y, z + 0.5);
                        executeTeleport(player, loc);
                        return;
                    }
                }
            } else {
                // Outside the nether the player goes one block above the highest block, centred on
                // it, and the column is skipped when that block is not solid or is water or lava.
                loc = world.getHighestBlockAt(x, z).getLocation().add(0.5, 1, 0.5);
                Material surface = loc.clone().subtract(0, 1, 0).getBlock().getType();
                if (surface.isSolid() && surface != Material.WATER && surface != Material.LAVA) {
                    executeTeleport(player, loc);
                    return;
                }
            }
        }
        
        // Error Message
        String failMsg = plugin.getLangConfig().getString("messages.safety-failed", "&cCould not find a safe location. Please try again.");
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', failMsg));
    }

    private void executeTeleport(Player player, Location loc) {
        player.teleport(loc);
        // The cooldown clock starts at a successful teleport, which is the time executeRTPSequence
        // measures against.
        RTPManager.COOLDOWNS.put(player.getUniqueId(), System.currentTimeMillis());
        player.playSound(loc, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
    }

    private void cleanup(Player player) {
        // COOLDOWNS is left untouched here, so the cooldown outlives the sequence that set it.
        RTPManager.TELEPORTING.remove(player.getUniqueId());
        RTPManager.START_LOCATIONS.remove(player.getUniqueId());
    }
}
