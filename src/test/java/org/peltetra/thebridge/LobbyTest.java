/*
 * Each test seeds player data or arenas, plays lines, and matches the exact text the host prints
 * for inventories, menus and sidebars.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lobby: joining the server, the arena menu, the ranking, /izle and armour stands. */
class LobbyTest {
	@TempDir
	File folder;

	private void playerData(String yml) throws Exception {
		Files.write(new File(folder, "playerDatas.yml").toPath(), yml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void joiningTheServerGivesTheLobbyItemsScoreboardAndStats() throws Exception {
		// a has 4 kills and 2 wins on disk before joining; the sidebar must show them, and the
		// file must gain a death entry of 0.
		playerData("a:\n  kill: 4\n  win: 2\n");
		Game game = Game.with(folder, new String[] {"join a"});
		String shown = game.play("show a");
		assertTrue(shown.startsWith("a at world 0.0 100.0 0.0"), shown);
		assertTrue(shown.contains("a   0: COMPASS x1 \"§b§lArena seçici\"\na   8: SIGN x1 \"§b§lSıralama\"\na   prefix: §7\n"), shown);
		assertTrue(shown.contains("a   | §fKill §e4\na   | §fWin §e2\n"), shown);
		assertEquals(0, game.file("playerDatas.yml").get("a.death"));
	}

	@Test
	void theLobbyCompassListsArenasNotRunningAndJoinsOne() throws Exception {
		// a2 has only a red spawn, at x 100, and a1 is running, so the menu lists only a2, and
		// clicking it sends c to x 100.
		Game game = Game.with(folder, new String[] {"admin /bridge olustur a2", "tp admin 100 60 0", "admin /bridge setspawn a2 Red"}, Game.STARTED);
		String menu = game.play("join c", "use c");
		assertTrue(menu.contains("c opens \"§fArena seç!\"\nc   0: NETHER_STAR x1 \"#\" lore [ , §fArena:, §aa2,  , §eTıkla ve oyuna katıl!,   ]\n"), menu);
		assertFalse(menu.contains("§aa1"), menu);
		String joined = game.play("click c 0");
		assertTrue(joined.contains("c: §fc§d Join the game §a(1/2)"), joined);
		assertEquals(100, game.player("c").getLocation().getBlockX());
	}

	@Test
	void theLobbySignRanksTheTopNineByKills() throws Exception {
		StringBuilder yml = new StringBuilder();
		// Players p0 to p9 have kills equal to their number. The menu must rank p9 first and end
		// with p1 in slot 8, so p0, the tenth, is left out.
		for (int i = 0; i < 10; i++) {
			yml.append("p").append(i).append(":\n  kill: ").append(i).append('\n');
		}
		playerData(yml.toString());
		String ranking = Game.with(folder, new String[] {"join a"}).play("hold a 8", "use a");
		assertTrue(ranking.contains("a opens \"§fSıralama\"\na   0: SIGN x1 \"§f§l1.p9\" lore [§bÖldürme :§a 9]\n"), ranking);
		assertTrue(ranking.endsWith("a   8: SIGN x1 \"§f§l9.p1\" lore [§bÖldürme :§a 1]\n"), ranking);
	}

	@Test
	void izleListsTheRunningArenasWithTimeAndScore() throws Exception {
		Game game = Game.with(folder, Game.STARTED, new String[] {"join c"});
		String menu = game.play("c /izle");
		// After Game.STARTED, a1 is running with a score of 0 to 0 and 07:52 left, the same time
		// its sidebar shows.
		assertTrue(menu.contains("c opens \"§fOynana arenalar!\"\nc   0: GRASS x1 \"\" lore [ , §fArena: §aa1, §fKalan süre: §e07:52,      , "
				+ "§b§lSkor: , §cKırmızı:§f0, §9Mavi: §f0,     , §f İzlemek için tıkla!]\n"), menu);
	}

	@Test
	void onlyOpsUseArmourStands() throws Exception {
		Game game = Game.with(folder, new String[] {"join c"});
		// c is not an op, so the stand event is cancelled; admin's use prints nothing.
		assertEquals("c cancelled: PlayerArmorStandManipulateEvent\n", game.play("stand c"));
		assertEquals("", game.play("stand admin"));
	}
}
