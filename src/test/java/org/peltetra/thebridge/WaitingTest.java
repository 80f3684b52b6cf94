/*
 * Puts players into arena a1 without starting a game, or with the countdown just begun. It checks
 * the join messages, the waiting items and sidebar, the team menu and the ways out.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Waiting in an arena: /join, the team menu and leaving. */
class WaitingTest {
	@TempDir
	File folder;

	@Test
	void joinWaitsAtTheRedSpawnWithTheWaitingItems() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "join b", "a /join a1"});
		// The second player to join, b, still waits at the red spawn (-20, 60, 0), and both
		// players see (2/2).
		String joined = game.play("b /join a1", "show b");
		assertTrue(joined.startsWith("a: §fb§d Join the game §a(2/2)\nb: §fb§d Join the game §a(2/2)\n"
				+ "b at world -20.0 60.0 0.0 (yaw 90.0, pitch 0.0)"), joined);
		assertTrue(joined.contains("b   0: COMPASS x1 \"§b§lTakım seç\"\nb   8: BED x1 \"§b§lOyundan ayrıl\"\n"), joined);
		assertTrue(joined.contains("b   | §fMap §ea1\nb   | §f  \nb   | §fWaiting players..\n"), joined);
	}

	@Test
	void joinRefusesAnUnknownFullOrRunningArena() throws Exception {
		Game game = Game.with(folder, new String[] {"join a"});
		assertEquals("a: Bu isimde bir arena yok!\n", game.play("a /join nope"));
		YamlConfiguration arenas = game.file("arenas.yml");
		// The test edits arenas.yml on disk between joins: ckeyGame 2 makes a1 full, and status
		// true then makes it running.
		arenas.set("arenas.a1.ckeyGame", 2);
		arenas.save(new File(folder, "arenas.yml"));
		assertEquals("a: Arena dolu!\n", game.play("a /join a1"));
		arenas.set("arenas.a1.status", true);
		arenas.save(new File(folder, "arenas.yml"));
		assertEquals("a: Arena'da şuanda oyun oynanmakta!\n", game.play("a /join a1"));
	}

	@Test
	void theTeamMenuGivesTheChosenTeamOrTheOtherWhenTaken() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "join b", "join c", "a /join a1"});
		String menu = game.play("use a");
		assertTrue(menu.contains("a opens \"§fTakım seç\"\na   3: STAINED_CLAY x1 data 14 \"§cKırmızı Takım\"\na   5: STAINED_CLAY x1 data 11 \"§9Mavi Takım\"\n"), menu);
		// a picks red in slot 3; b then also picks red, which is already taken, and gets blue
		// instead.
		game.play("click a 3", "b /join a1", "use b", "click b 3");
		// The K and M prefixes show a on red and b on blue.
		assertTrue(game.play("show a").contains("a   prefix: §c§lK §r§c\n"));
		assertTrue(game.play("show b").contains("b   prefix: §9§lM §r§9\n"));
	}

	@Test
	void theBedLeavesForTheLobby() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "a /join a1"});
		// Using the bed in slot 8 sends a back to the lobby at y 100 with the lobby items and
		// sidebar, and frees a's place in a1.
		String shown = game.play("hold a 8", "use a", "show a");
		assertTrue(shown.startsWith("a at world 0.0 100.0 0.0"), shown);
		assertTrue(shown.contains("a   0: COMPASS x1 \"§b§lArena seçici\"\na   8: SIGN x1 \"§b§lSıralama\"\n"), shown);
		assertTrue(shown.contains("a   | §fKill §e0\n"), shown);
		assertEquals(0, game.file("arenas.yml").getInt("arenas.a1.ckeyGame"));
	}

	@Test
	void leaveIsRefusedOutsideAGameAndDuringTheCountdown() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "join b", "a /join a1", "b /join a1"});
		// admin is in no game, and b's leave fails because the second join started the countdown.
		assertEquals("admin: Oyunda değilsin ki !\n", game.play("admin /leave"));
		assertEquals("b: Oyun başlarken oyundan çıkamazsınız!\n", game.play("b /leave"));
	}
}
