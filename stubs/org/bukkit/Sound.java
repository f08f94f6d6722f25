// Stand-in for Paper's Sound: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound { ENTITY_VILLAGER_NO, UI_BUTTON_CLICK, ENTITY_ENDERMAN_TELEPORT }
