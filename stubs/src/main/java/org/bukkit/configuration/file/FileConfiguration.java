// Stand-in for the Bukkit API: values under dot paths ("a.b.c") in nested sections, with defaults
// that a missing value reads as.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    Map<String, Object> values = new LinkedHashMap<>();
    final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public abstract void load(File file) throws IOException, InvalidConfigurationException;

    public abstract void save(File file) throws IOException;

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        put(values, path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** The section at the path ("" is the root), or null where there is none. */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        // Only the values are searched here, so a section that exists only in the defaults gives
        // null, unlike Bukkit, which falls back to the default section; and the keys below come
        // from the values alone, where Bukkit also adds the default keys when copyDefaults is on.
        Object section = find(values, path);
        if (!(section instanceof Map)) {
            return null;
        }
        return deep -> keys((Map<String, Object>) section, "", deep);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> keys(Map<String, Object> section, String prefix, boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : section.entrySet()) {
            keys.add(prefix + entry.getKey());
            if (deep && entry.getValue() instanceof Map) {
                keys.addAll(keys((Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".", true));
            }
        }
        return keys;
    }

    private static Object find(Map<String, Object> root, String path) {
        Object value = root;
        if (path.isEmpty()) {
            return value;
        }
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    /** Copies into the values each default that they lack. */
    @SuppressWarnings("unchecked")
    static void copyDefaults(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object have = to.get(entry.getKey());
            if (have == null && entry.getValue() instanceof Map) {
                have = new LinkedHashMap<String, Object>();
                to.put(entry.getKey(), have);
            }
            if (have instanceof Map && entry.getValue() instanceof Map) {
                copyDefaults((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
            } else if (have == null) {
                to.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
