// Stand-in for the 1.12.2 server.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /**
     * Bad YAML throws here; Bukkit logs it and returns empty.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    /** Stand-in host: reads plugin.yml from a plugin's jar. */
    public static YamlConfiguration loadConfiguration(InputStream in) {
        return new YamlConfiguration(new Yaml().load(in));
    }
}
