/*
 * Each test sets up arena a1 from Game.ARENA, plays a short scenario, and then checks positions,
 * inventories, printed lines or saved files.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The slips in the game's state that stopped leaving, quitting, kills, the end of a game and the restoring of an arena. */
class FaultsTest {
	@TempDir
	File folder;

	@Test
	void leavingAnArenaCreatedSinceTheStartGoesBackToTheLobby() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "a /join a1"});
		game.play("a /leave");
		// Y 100 and the compass in slot 0 show that a is back in the lobby, and ckeyGame 0 shows
		// that a1 was freed.
		assertEquals(100, game.player("a").getLocation().getBlockY());
		assertEquals(Material.COMPASS, game.player("a").getInventory().getItem(0).getType());
		assertEquals(0, game.file("arenas.yml").getInt("arenas.a1.ckeyGame"));
	}

	@Test
	void aVoidFallAfterAKillCreditsTheKillerOnlyOnce() throws Exception {
		Game game = Game.with(folder, Game.STARTED);
		game.play("hit b a 25");
		// b's 25-point hit has already killed a, so this fall below y 40 is a plain void fall and
		// b's kills must stay at 1.
		String fall = game.play("tp a -20 40 0", "tp a -20 39 0");
		assertTrue(fall.contains("b: §ba§f  fell into the void "), fall);
		assertTrue(game.play("tick 18", "show b").contains("b   | §f Kill: §61\n"));
	}

	@Test
	void quittingWhileWaitingFreesThePlace() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "a /join a1", "quit a"});
		// Once a has quit, c joins as 1/2, and 200 ticks pass with no [5] countdown line.
		String joined = game.play("join c", "c /join a1", "tick 200");
		assertTrue(joined.contains("(1/2)"), joined);
		assertFalse(joined.contains("[5]"), joined);
	}

	@Test
	void aGameEndingBesideAWaitingArenaSendsItsPlayersToTheLobby() throws Exception {
		// Arena a2 has only a red spawn, at x 100, where w waits; the end of a1 must move only
		// a1's players.
		Game game = Game.with(folder, new String[] {"admin /bridge olustur a2", "tp admin 100 60 0", "admin /bridge setspawn a2 Red",
				"join w", "w /join a2"}, Game.STARTED);
		game.play("a /leave");
		assertEquals(100, game.player("b").getLocation().getBlockY());
		assertEquals(Material.COMPASS, game.player("b").getInventory().getItem(0).getType());
		assertEquals(100, game.player("w").getLocation().getBlockX(), "the other arena's player still waits");
	}

	@Test
	void anArenaInAnotherWorldIsRestoredInThatWorld() throws Exception {
		Game game = new Game(folder);
		String[] arena = Game.ARENA.clone();
		// Appends world_nether to the lobby teleport, so the setup that follows is done in that
		// world.
		arena[1] += " world_nether";
		game.play(arena);
		World nether = game.host.getWorld("world_nether");
		nether.getBlockAt(5, 59, 0).setType(Material.STAINED_CLAY);
		nether.getBlockAt(5, 59, 0).setData((byte) 11);
		game.play(Game.STARTED);
		game.play("break a 5 59 0", "b /leave");
		assertEquals(Material.STAINED_CLAY, nether.getBlockAt(5, 59, 0).getType());
		// The same spot in the main world stays air, so the restore wrote only to the nether.
		assertEquals(Material.AIR, game.host.getWorld("world").getBlockAt(5, 59, 0).getType());
	}
}
