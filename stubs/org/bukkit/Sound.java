// Stand-in for Paper's Sound.
package org.bukkit;

public enum Sound { ENTITY_VILLAGER_NO, UI_BUTTON_CLICK, ENTITY_ENDERMAN_TELEPORT }
