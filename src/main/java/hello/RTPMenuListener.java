/*
 * Handles clicks in the destination menu opened by RTPCommand, recognising it by its translated
 * title and turning clicks on slots 11, 13 and 15 into overworld, nether and end teleport
 * sequences.
 */
package hello;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RTPMenuListener implements Listener {

    private final Main plugin;

    public RTPMenuListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String title = ChatColor.translateAlternateColorCodes('&', plugin.getLangConfig().getString("gui-title", "Select Destination"));
        // The menu is identified by its title alone, rebuilt from the current language config on
        // each click.
        if (!event.getView().getTitle().equals(title)) return;

        // Every click inside the menu view is cancelled, empty slots included, so no item can be
        // moved or taken.
        event.setCancelled(true); 

        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        if (event.getCurrentItem() == null) return;

        RTPCommand rtpCommand = new RTPCommand(plugin);

        // Raw slots 0 to 26 belong to the 27-slot menu, so clicks in the player's own inventory
        // below never hit 11, 13 or 15.
        int slot = event.getRawSlot();

        if (slot == 11) {
            player.closeInventory();
            rtpCommand.executeRTPSequence(player, new String[]{"overworld"});
        } else if (slot == 13) {
            player.closeInventory();
            rtpCommand.executeRTPSequence(player, new String[]{"nether"});
        } else if (slot == 15) {
            player.closeInventory();
            rtpCommand.executeRTPSequence(player, new String[]{"end"});
        }
    }
}
