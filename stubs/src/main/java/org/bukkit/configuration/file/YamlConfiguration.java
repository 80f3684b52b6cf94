// Stand-in for the Bukkit API (stubs/): settings kept as YAML, through SnakeYAML. A Location is
// written as a map marked "==: Location" and read back with its world looked up by name.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration; the latter is printed. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try {
				Object root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (root instanceof Map) {
					read(config, (Map<?, ?>) root);
				}
			} catch (Exception e) {
				Bukkit.getServer().fail("loading " + file, e);
			}
		}
		return config;
	}

	private static void read(ConfigurationSection section, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map && "Location".equals(((Map<?, ?>) value).get("=="))) {
				Map<?, ?> l = (Map<?, ?>) value;
				// A world name the server does not know gives a Location with a null world in this
				// stub, unlike Bukkit, whose Location deserialization throws for an unknown world.
				value = new Location(Bukkit.getServer().getWorld((String) l.get("world")), number(l.get("x")),
						number(l.get("y")), number(l.get("z")), (float) number(l.get("yaw")), (float) number(l.get("pitch")));
			} else if (value instanceof Map) {
				ConfigurationSection child = new ConfigurationSection();
				read(child, (Map<?, ?>) value);
				value = child;
			}
			section.set(String.valueOf(entry.getKey()), value);
		}
	}

	private static double number(Object value) {
		return ((Number) value).doubleValue();
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		Map<String, Object> plain = plain(toSave());
		return plain.isEmpty() ? "" : new Yaml(options).dump(plain);
	}

	private static Map<String, Object> plain(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			map.put(key, plain(section.get(key)));
		}
		return map;
	}

	private static Object plain(Object value) {
		if (value instanceof ConfigurationSection) {
			return plain((ConfigurationSection) value);
		}
		if (value instanceof Location) {
			Location l = (Location) value;
			Map<String, Object> map = new LinkedHashMap<>();
			map.put("==", "Location");
			map.put("world", l.getWorld().getName());
			map.put("x", l.getX());
			map.put("y", l.getY());
			map.put("z", l.getZ());
			map.put("yaw", (double) l.getYaw());
			map.put("pitch", (double) l.getPitch());
			return map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object element : (List<?>) value) {
				list.add(plain(element));
			}
			return list;
		}
		return value;
	}
}
