package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Stand-in of the server API's configuration file: dotted paths into nested YAML sections.
public class FileConfiguration {

    private Map<String, Object> root = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final Options options = new Options();

    public static class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Reads ignore values given to addDefault, where Bukkit's getString falls back to them.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        if (get(path) instanceof List) {
            for (Object value : (List<?>) get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    // A null value removes the path.
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void save(File file) throws IOException {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (options.copyDefaults && get(entry.getKey()) == null) {
                set(entry.getKey(), entry.getValue());
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(root));
    }

    // Throws where the file is missing.
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        Object data = new Yaml().load(Files.readString(file.toPath()));
        // A top level that is a list or scalar loads as empty here, where Bukkit throws
        // InvalidConfigurationException.
        root = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>();
    }
}
