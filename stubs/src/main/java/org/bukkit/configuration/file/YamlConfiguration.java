// Stand-in for the Bukkit API: a FileConfiguration kept as a YAML file, read and written with
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException ex) {
                ex.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object data;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = new Yaml().load(in);
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex);
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException(file + " holds no sections");
        }
        values = data == null ? new LinkedHashMap<String, Object>() : section((Map<?, ?>) data);
    }

    private static Map<String, Object> section(Map<?, ?> data) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }

    /** Creates the missing folders. */
    @Override
    public void save(File file) throws IOException {
        // This stub copies the missing defaults into the values themselves, so after a save they
        // stay there as set values, unlike Bukkit, which writes them out but keeps them apart.
        if (options().copyDefaults()) {
            copyDefaults(defaults, values);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setAllowUnicode(true);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }
}
