// Stand-in for the Bukkit server: an online player; what the server sends one is printed with the
// player's name in front.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Server server;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.getOut().println("[" + name + "] " + message);
	}

	@Override
	public Server getServer() {
		return server;
	}

	/** The same string form as on a real server, which the listeners cut the name out of. */
	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}

}
