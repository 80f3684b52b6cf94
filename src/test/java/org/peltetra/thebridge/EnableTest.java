/*
 * Starts a server over a folder that already holds a config and an arenas file, then checks what
 * enabling the plug-in does. It fills in the default settings but keeps the values the owner set,
 * and resets each listed arena's player count. It also creates the player data file, registers
 * every command, makes the world peaceful and leaves the old arena joinable.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Difficulty;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {
	@TempDir
	File folder;

	@Test
	void enableWritesDefaultsRegistersCommandsAndResetsListedArenas() throws Exception {
		Files.write(new File(folder, "config.yml").toPath(), "arenas: [old]\ngame:\n  time: 3\n".getBytes(StandardCharsets.UTF_8));
		// Arena old is stored with ckeyGame 2, which would make /join call it full, as WaitingTest
		// shows; after enabling it must read 0.
		Files.write(new File(folder, "arenas.yml").toPath(), ("arenas:\n  old:\n    creator: x\n    ckeyGame: 2\n    Red:\n      spawn: {'==': Location, world: world,"
				+ " x: 5.0, y: 60.0, z: 5.0, yaw: 0.0, pitch: 0.0}\n").getBytes(StandardCharsets.UTF_8));
		Game game = new Game(folder);

		YamlConfiguration config = game.file("config.yml");
		assertEquals("www.servername.com", config.getString("settings.scoreboard.web"));
		assertEquals("RED SCORED!", config.getString("settings.title.red.goal"));
		assertEquals(" fell into the void ", config.getString("settings.message.void"));
		assertEquals(3, config.getInt("game.time"), "a value the owner set is kept");
		assertEquals(0, game.file("arenas.yml").getInt("arenas.old.ckeyGame"));
		assertTrue(new File(folder, "playerDatas.yml").isFile());
		for (String command : new String[] {"bridge", "setlobby", "join", "leave", "stats", "izle", "breload"}) {
			assertNotNull(game.host.getPluginCommand(command).getExecutor(), command);
		}
		assertEquals(Difficulty.PEACEFUL, game.host.getWorld("world").getDifficulty());
		// the reset arena is joinable: not running, and its count starts again at 0
		String joined = game.play("join a", "a /join old");
		// The (1/2) shows that the count restarted from 0 and not from the stored 2.
		assertTrue(joined.contains("a: §fa§d Join the game §a(1/2)"), joined);
	}
}
