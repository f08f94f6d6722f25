// Stand-in for Paper's Material: the block types that the plug-in and the stand-in terrain use.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, NETHERRACK, END_STONE, WATER, LAVA;

    public boolean isSolid() { return this != AIR && this != WATER && this != LAVA; }
}
