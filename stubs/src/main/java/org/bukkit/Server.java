// Stand-in for the Bukkit API (stubs/): a server with two worlds, "world" and "world_nether", its
// players, console, commands, events, scheduler and scoreboards. What players and the console would
// see is printed, one line each; an exception thrown by a plug-in is printed in one line and the
// server goes on.
// server.Host loads the plug-in and drives it.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final PrintStream out;
	private final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"));
	protected final Map<String, Player> players = new LinkedHashMap<>();
	protected final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public Server(PrintStream out) {
		this.out = out;
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	/** The players in the order they joined. */
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a typed command line (without its slash) for the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			fail("/" + words[0], e);
			return false;
		}
	}

	public void print(String line) {
		out.println(line);
	}

	/** Each non-empty slot, as "NAME   SLOT: item". */
	public void printItems(String name, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				print(name + "   " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public void fail(String where, Throwable error) {
		print("error in " + where + ": " + error);
	}
}
