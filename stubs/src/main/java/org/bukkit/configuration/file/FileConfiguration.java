// Stand-in for the Bukkit server: a plug-in's config.yml, read once with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = Map.of();

	public FileConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(reader);
			if (read != null) {
				values = read;
			}
		} catch (IOException e) {
			// A missing or unreadable file leaves the configuration empty, as on a real server.
		}
	}

	/** False for a missing key or a value that is not a boolean. */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

}
