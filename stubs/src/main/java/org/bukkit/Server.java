// Stand-in for the Bukkit server: loads one plug-in, keeps the online players and turns typed lines
// into the events and commands that a real server would raise.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PrintStream getOut() {
		return out;
	}

	/** Creates the class that plugin.yml names as main, with the loader's plugin.yml, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		out.println("Enabled " + description.get("name"));
	}

	/** One typed line: "join NAME", "quit NAME", "death NAME MESSAGE" or "NAME: chat or /command". */
	public void handle(String line) {
		String[] words = line.split(" ", 3);
		int colon = line.indexOf(": ");
		if (words.length == 2 && words[0].equals("join")) {
			players.put(words[1], new Player(words[1], this));
			pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
		} else if (words.length == 2 && words[0].equals("quit")) {
			if (online(words[1]) != null) {
				pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
			}
		} else if (words.length == 3 && words[0].equals("death")) {
			if (online(words[1]) != null) {
				pluginManager.callEvent(new PlayerDeathEvent(players.get(words[1]), words[2]));
			}
		} else if (colon > 0) {
			Player player = online(line.substring(0, colon));
			String message = line.substring(colon + 2);
			if (player != null && message.startsWith("/")) {
				// Every command is dispatched after this event; a real server skips dispatch when
				// a listener cancels it, which this stub offers no way to do.
				pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, message));
				dispatch(player, message.substring(1).split(" "));
			} else if (player != null) {
				pluginManager.callEvent(new AsyncPlayerChatEvent(player, message));
			}
		} else {
			out.println("Lines are: join NAME, quit NAME, death NAME MESSAGE, NAME: MESSAGE, stop");
		}
	}

	private Player online(String name) {
		if (!players.containsKey(name)) {
			out.println(name + " is not online");
		}
		return players.get(name);
	}

	private void dispatch(Player sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			// Printed on the console here, whereas a real server tells the player that the command
			// is unknown.
			out.println("Unknown command: " + words[0]);
		} else if (command.getExecutor() == null
				|| !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// The usage is sent exactly as written; a real server replaces <command> with the
			// label and sends nothing for an empty usage.
			sender.sendMessage(command.getUsage());
		}
	}

	/** Run in a server folder: enables the jar in plugins/, then reads one line at a time until "stop". */
	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null || jars.length == 0) {
			System.out.println("No plug-in jar in plugins/");
			return;
		}
		Server server = new Server(System.out);
		server.load(new URLClassLoader(new URL[] { jars[0].toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}

}
