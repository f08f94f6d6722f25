// Stand-in for Paper's ItemStack.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private ItemMeta meta = new ItemMeta() {
        private String name;
        private List<String> lore;

        public String getDisplayName() { return name; }
        public void setDisplayName(String name) { this.name = name; }
        public List<String> getLore() { return lore; }
        public void setLore(List<String> lore) { this.lore = lore; }
    };

    /**
     * Type ignored, unlike Bukkit.
     */
    public ItemStack(Material type) {}

    /**
     * The meta itself; Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta; }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}
