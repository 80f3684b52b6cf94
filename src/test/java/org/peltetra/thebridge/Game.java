package org.peltetra.thebridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import server.Host;

/** A server with the plug-in, driven by the host's lines, and what each batch of lines printed. */
final class Game {
	/** The lobby at (0, 100, 0) and arena a1: min 40, max 80, spawns at x -20 and 20 (y 60), portals at x -30 and 30, cages at y 70. */
	static final String[] ARENA = {"join admin op", "tp admin 0 100 0", "admin /setlobby", "admin /bridge olustur a1",
			"tp admin 0 40 0", "admin /bridge setmin a1", "tp admin 0 80 0", "admin /bridge setmax a1",
			"tp admin -20 60 0 90 0", "admin /bridge setspawn a1 Red", "tp admin 20 60 0 -90 0", "admin /bridge setspawn a1 Blue",
			"tp admin -30 60 0", "admin /bridge setportal a1 Red", "tp admin 30 60 0", "admin /bridge setportal a1 Blue",
			"tp admin -20 70 0", "admin /bridge setcage a1 Red", "tp admin 20 70 0", "admin /bridge setcage a1 Blue"};
	/** Players a (red) and b (blue) in a1, once the cage has opened: 180 ticks of countdown, 144 in the cage. */
	static final String[] STARTED = {"join a", "join b", "a /join a1", "b /join a1", "tick 324"};

	final File folder;
	final Host host;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Game(File folder) throws Exception {
		this.folder = folder;
		host = new Host(folder, new PrintStream(out, true, "UTF-8"));
	}

	/** A server with arena a1 set up, and the lines given played after it. */
	static Game with(File folder, String[]... lines) throws Exception {
		Game game = new Game(folder);
		game.play(ARENA);
		for (String[] batch : lines) {
			game.play(batch);
		}
		return game;
	}

	/** Plays the lines and gives what they printed. */
	String play(String... lines) {
		out.reset();
		for (String line : lines) {
			host.line(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	Player player(String name) {
		return host.getPlayer(name);
	}
}
