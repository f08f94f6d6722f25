// Stand-in for Paper's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, x stays untranslated here.
        return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
