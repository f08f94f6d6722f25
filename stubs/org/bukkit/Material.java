// Stand-in for Paper's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, NETHERRACK, END_STONE, WATER, LAVA;

    public boolean isSolid() { return this != AIR && this != WATER && this != LAVA; }
}
