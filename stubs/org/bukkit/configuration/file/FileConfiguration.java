// Stand-in for Paper's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public abstract class FileConfiguration {
    protected Map<?, ?> root = Map.of();

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    /**
     * Bukkit would consult a defaults section first; this stub has none.
     */
    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
}
