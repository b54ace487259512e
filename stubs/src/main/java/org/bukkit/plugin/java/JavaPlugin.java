// Stand-in for the Bukkit server: the base of a plug-in; its data folder is plugins/<name in plugin.yml>
// under the server's working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private String name;
	private FileConfiguration config;

	/** Called by the server before onEnable, with the plug-in's plugin.yml. */
	@SuppressWarnings("unchecked")
	public void init(Server server, Map<String, Object> description) {
		this.server = server;
		this.name = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((command, values) -> commands.put(command, new PluginCommand(command, (String) values.get("usage"))));
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	/** Copies the jar's config.yml into the data folder, only when none is there yet. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				getDataFolder().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
