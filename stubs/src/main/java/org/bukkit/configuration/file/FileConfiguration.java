// Stand-in for the Bukkit API (stubs/): settings that are saved to a file, with defaults that a
// missing value falls back to and that are written too once copyDefaults is set.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private final ConfigurationSection defaults = new ConfigurationSection();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value != null ? value : defaults.get(path);
	}

	/** The values to write: the set ones, and the defaults under them when copyDefaults is set. */
	protected ConfigurationSection toSave() {
		if (!options.copyDefaults) {
			return this;
		}
		ConfigurationSection merged = new ConfigurationSection();
		merge(defaults, merged, "");
		merge(this, merged, "");
		return merged;
	}

	private static void merge(ConfigurationSection from, ConfigurationSection into, String prefix) {
		for (String key : from.getKeys(false)) {
			Object value = from.get(key);
			if (value instanceof ConfigurationSection) {
				merge((ConfigurationSection) value, into, prefix + key + ".");
			} else {
				into.set(prefix + key, value);
			}
		}
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
