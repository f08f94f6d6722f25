// Stand-in for Paper's InventoryView.
package org.bukkit.inventory;

public interface InventoryView {
    String getTitle();
    ItemStack getItem(int slot);
}
