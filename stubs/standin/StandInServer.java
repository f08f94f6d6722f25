// Stand-in for the Paper server: loads the plug-in and lets one player play it from a console.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, CommandSender {
    final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    final StandInPlayer player;
    final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    // Each task's next tick and period.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        for (String name : new String[]{"world", "world_nether", "world_the_end"}) worlds.put(name, new StandInWorld(name));
        player = new StandInPlayer(out, worlds.get("world").getHighestBlockAt(0, 0).getLocation().add(0.5, 1, 0.5));
        Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        // Only these labels are registered; unlike Paper, aliases from plugin.yml are never
        // registered.
        for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) label, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) server.console(line);
        server.plugin.onDisable();
    }

    // One console line: a command (with a slash, the player's), tab, click, move or wait.
    public void console(String line) throws ReflectiveOperationException {
        String[] w = line.split(" ");
        switch (w[0]) {
            case "tab" -> command(player, line.substring(5), true);
            case "click" -> click(Integer.parseInt(w[1]));
            // Moves the player in place and fires no PlayerMoveEvent, unlike Paper.
            case "move" -> player.location.add(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "wait" -> { for (int i = 0; i < Double.parseDouble(w[1]) * 20; i++) tick(); }
            default -> command(line.startsWith("/") ? player : this, line.replaceFirst("^/", ""), false);
        }
    }

    private void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(" ", tab ? -1 : 0);
        PluginCommand cmd = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // Unlike Paper, a missing tab completer throws instead of falling back to the executor or
        // player names, and onCommand's result is dropped, so false shows no usage message.
        if (cmd == null) out.println("Unknown command: " + words[0]);
        else if (tab) out.println("[tab] " + String.join(" ", cmd.getTabCompleter().onTabComplete(sender, cmd, words[0], args)));
        else cmd.getExecutor().onCommand(sender, cmd, words[0], args);
    }

    private void click(int rawSlot) throws ReflectiveOperationException {
        if (player.view == null) return;
        InventoryClickEvent event = new InventoryClickEvent(player.view, player, rawSlot);
        // Only public handlers run, in registration order, ignoring priority and ignoreCancelled;
        // a handler's exception propagates instead of being logged as on Paper.
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
                m.setAccessible(true);
                m.invoke(listener, event);
            }
        }
    }

    private void tick() {
        tick++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            long[] time = tasks.get(task);
            if (time != null && time[0] <= tick) {
                time[0] += time[1];
                task.run();
            }
        }
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // As on Paper, a delay of 0 runs the task on the next tick.
        tasks.put(task, new long[]{tick + Math.max(1, delay), period});
        return () -> tasks.remove(task);
    }

    public PluginManager getPluginManager() { return this; }
    public World getWorld(String name) { return worlds.get(name); }
    public BukkitScheduler getScheduler() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    /**
     * Owner and size are ignored, so any slot is accepted; Paper rejects sizes that are not
     * multiples of nine.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Menu(title); }
    // The console: every permission.
    public void sendMessage(String message) { out.println(message); }
    public boolean hasPermission(String name) { return true; }

    static class Menu extends TreeMap<Integer, ItemStack> implements Inventory, InventoryView {
        final String title;

        Menu(String title) { this.title = title; }

        public String getTitle() { return title; }
        public ItemStack getItem(int slot) { return get(slot); }
        public void setItem(int slot, ItemStack item) { put(slot, item); }
    }
}
