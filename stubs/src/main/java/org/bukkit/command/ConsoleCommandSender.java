// Stand-in for the Bukkit API (stubs/): the server's console, which prints what it is told.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "console";
	}

	@Override
	public void sendMessage(String message) {
		server.print("console: " + message);
	}
}
