// Stand-in for the Paper server's player: prints what the player would see.
package standin;

import java.io.PrintStream;
import java.util.UUID;

import net.kyori.adventure.text.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

class StandInPlayer implements Player {
    private final UUID id = UUID.randomUUID();
    private final PrintStream out;
    Location location;
    StandInServer.Menu view;

    StandInPlayer(PrintStream out, Location location) {
        this.out = out;
        this.location = location;
        location.getWorld().getPlayers().add(this);
    }

    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public boolean isOnline() { return true; }
    /**
     * Always false, so the player is refused any permission-checked command; Paper checks the
     * player's actual permissions.
     */
    public boolean hasPermission(String name) { return false; }
    public void sendMessage(String message) { out.println("[Steve] " + message); }
    public void sendActionBar(Component message) { out.println("[action bar] " + plain(message)); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { out.println("[sound] " + sound); }

    /**
     * Always succeeds and fires no PlayerTeleportEvent, unlike Paper.
     */
    public boolean teleport(Location to) {
        getWorld().getPlayers().remove(this);
        to.getWorld().getPlayers().add(this);
        location = to.clone();
        out.printf("[teleport] %s %.1f %.1f %.1f%n", to.getWorld().getName(), to.getX(), to.getY(), to.getZ());
        return true;
    }

    public InventoryView openInventory(Inventory inventory) {
        // Only menus from StandInServer.createInventory can be opened; any other inventory throws
        // ClassCastException.
        view = (StandInServer.Menu) inventory;
        out.println("[menu] " + view.title);
        view.forEach((slot, item) -> out.println("  " + slot + ": " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore()));
        return view;
    }

    public void closeInventory() {
        view = null;
        out.println("[menu closed]");
    }

    private static String plain(Component c) {
        StringBuilder text = new StringBuilder(c instanceof TextComponent t ? t.content() : "");
        c.children().forEach(child -> text.append(plain(child)));
        return text.toString();
    }
}
