/*
 * Most tests start from Game.STARTED, with a on red at x -20 and b on blue at x 20 once the cages
 * open, and move time on with tick lines. The checks compare the host's printed text, world blocks
 * and saved stats.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A game in play: the start, building, combat, the void, scoring, the end and the bow. */
class GameTest {
	@TempDir
	File folder;

	/**
	 * One goal is a teleport beside the blue portal at x 30 and then entering it; callers split it
	 * on the newline into two lines.
	 */
	private static final String GOAL = "tp a 30 60 1\nportal a";

	@Test
	void theSecondJoinStartsCountdownCageAndKit() throws Exception {
		Game game = Game.with(folder, new String[] {"join a", "join b", "a /join a1", "b /join a1"});
		World world = game.host.getWorld("world");
		// The 180 ticks run the countdown, [5] down to [1] for both players, and end with b in the
		// blue cage at y 70.
		String countdown = game.play("tick 180", "show b");
		for (int n = 5; n > 0; n--) {
			assertTrue(countdown.contains("a: §a[" + n + "]§f The game begins \nb: §a[" + n + "]§f The game begins \n"), countdown);
		}
		assertTrue(countdown.contains("b at world 20.0 70.0 0.0"), countdown);
		assertTrue(countdown.contains("b   prefix: §9§lM §r§9\nb   sidebar: §b§l T.BRIDGE - §e1\n"), countdown);
		assertEquals(Material.GLASS, world.getBlockAt(20, 69, 0).getType());
		assertEquals(Material.GLASS, world.getBlockAt(20, 72, 1).getType());
		assertEquals(Material.GLASS, world.getBlockAt(18, 71, 0).getType());
		// 144 more ticks, 324 in all, open the cage: its floor becomes air, b lands on the blue
		// spawn at y 60 facing yaw -90, and b gets the blue kit with clay data 11.
		String opened = game.play("tick 144", "show b");
		assertTrue(opened.contains("b title: §64 | §fcage opens\n") && opened.contains("b title: §61 | §fcage opens\n"), opened);
		assertEquals(Material.AIR, world.getBlockAt(20, 69, 0).getType());
		assertTrue(opened.contains("b at world 20.0 60.0 0.0 (yaw -90.0, pitch 0.0)"), opened);
		assertTrue(opened.contains("b   0: IRON_SWORD x1\nb   1: BOW x1\nb   2: DIAMOND_PICKAXE x1\nb   3: STAINED_CLAY x64 data 11\n"
				+ "b   4: GOLDEN_APPLE x8\nb   8: ARROW x1\nb   chestplate: LEATHER_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=1} colour BLUE\n"), opened);
		assertTrue(opened.contains("b   | §f Timer:§a 07:52\n"), opened);
		assertEquals(Material.AIR, world.getBlockAt(-20, 69, 0).getType());
	}

	@Test
	void buildingStopsAtTheMaxAndOnlyClayBreaks() throws Exception {
		Game game = Game.with(folder, Game.STARTED, new String[] {"set 1 59 0 GRASS", "join c"});
		// Placing at y 80, the max, is refused with a message, while y 79 is allowed and the clay
		// placed there can be broken.
		assertEquals("a: §cDaha yükseğe blok koyamazsın!\na cancelled: BlockPlaceEvent\n", game.play("place a 0 80 0 STAINED_CLAY 14"));
		assertEquals("", game.play("place a 0 79 0 STAINED_CLAY 14", "break b 0 79 0"));
		assertEquals("a cancelled: BlockBreakEvent\n", game.play("break a 1 59 0"));
		// c is in no arena and may neither place nor break; admin, an op, may do both.
		assertEquals("c cancelled: BlockPlaceEvent\nc cancelled: BlockBreakEvent\n", game.play("place c 5 100 5 GLASS", "break c 1 59 0"));
		assertEquals("", game.play("place admin 5 100 5 GLASS", "break admin 1 59 0"));
	}

	@Test
	void aLethalHitRespawnsTheVictimAndCountsTheKill() throws Exception {
		Game game = Game.with(folder, Game.STARTED, new String[] {"join c"});
		assertEquals("a cancelled: EntityDamageByEntityEvent\n", game.play("tp a 0 60 0", "hit c a 25"));
		assertEquals(0, game.player("a").getLocation().getBlockX(), "a hit from outside the arena is only cancelled");
		game.play("hit b a 5");
		assertEquals(15, game.player("a").getHealth());
		// After 5 damage a has 15 health, so 15 more would kill. The hit is cancelled and the kill
		// announced, then a is healed to 20 and sent to the red spawn at x -20 with a new kit.
		String kill = game.play("hit b a 15");
		assertEquals("a: §9a §9b§b  killed \nb: §9a §9b§b  killed \na cancelled: EntityDamageByEntityEvent\n", kill);
		assertEquals(20, game.player("a").getHealth());
		assertEquals(-20, game.player("a").getLocation().getBlockX());
		assertEquals(Material.IRON_SWORD, game.player("a").getInventory().getItem(0).getType());
		// The kill reaches b's sidebar only after 18 ticks.
		assertTrue(game.play("tick 18", "show b").contains("b   | §f Kill: §61\n"));
		// Fall damage inside the arena is cancelled.
		assertEquals("a cancelled: EntityDamageEvent\n", game.play("fall a 3"));
		assertEquals(20, game.player("a").getHealth());
	}

	@Test
	void aDeathInTheArenaRespawnsAtTheTeamSpawn() throws Exception {
		Game game = Game.with(folder, Game.STARTED, new String[] {"join c", "hold a 1"});
		assertEquals("admin: c died\na: c died\nb: c died\nc: c died\n", game.play("shoot a c 25"), "a death outside the arenas is left as it is");
		// The 60 ticks give a's arrow back before the next shot.
		game.play("tick 60");
		// b is hit at (0, 60, 0) and then shot dead. The message names a as the killer, and b
		// respawns at x 20 with its bow.
		assertEquals("a: §9b §ca§b  killed \nb: §9b §ca§b  killed \n", game.play("tp b 0 60 0", "hit a b 5", "shoot a b 15"));
		game.play("tick 18");
		assertEquals(20, game.player("b").getLocation().getBlockX());
		assertEquals(Material.BOW, game.player("b").getInventory().getItem(1).getType());
	}

	@Test
	void fallingToTheMinRespawnsAndCreditsTheLastHitter() throws Exception {
		Game game = Game.with(folder, Game.STARTED);
		// Going from y 40 to 39 passes below the min of 40; this counts as a void fall and returns
		// a to y 60.
		String fell = game.play("tp a -20 40 0", "tp a -20 39 0");
		assertEquals("a: §ba§f  fell into the void \nb: §ba§f  fell into the void \n", fell);
		assertEquals(60, game.player("a").getLocation().getBlockY());
		// After b's 2-point hit, the same fall counts as a kill for b.
		String pushed = game.play("hit b a 2", "tp a -20 40 0", "tp a -20 39 0");
		assertEquals("a: §9a §9b§b  killed \nb: §9a §9b§b  killed \n", pushed);
		assertTrue(game.play("tick 18", "show b").contains("b   | §f Kill: §61\n"));
	}

	@Test
	void theFifthGoalEndsTheGame() throws Exception {
		// Blue clay is set at (5, 59, 0), and a kills b once. a then places red clay at (0, 60, 0)
		// and breaks the blue clay; the end of the game must undo both changes.
		Game game = Game.with(folder, Game.STARTED, new String[] {"set 5 59 0 STAINED_CLAY 11", "hit a b 25",
				"place a 0 60 0 STAINED_CLAY 14", "break a 5 59 0"});
		World world = game.host.getWorld("world");
		String goal = game.play(GOAL.split("\n"));
		// The first goal shows a title to both players, cancels the portal and cages them again: a
		// at y 70, and b's glass rebuilt at (20, 69, 0).
		assertEquals("a title: §cRED SCORED! | \nb title: §cRED SCORED! | \na cancelled: PlayerPortalEvent\n", goal);
		assertEquals(70, game.player("a").getLocation().getBlockY());
		assertEquals(Material.GLASS, world.getBlockAt(20, 69, 0).getType());
		// These are goals two to four, so the next goal is the fifth.
		game.play((GOAL + "\n" + GOAL + "\n" + GOAL).split("\n"));
		String end = game.play(GOAL.split("\n"));
		// The fifth goal ends the game. a wins, the placed clay is removed, the broken clay comes
		// back with data 11, stats are saved and b is sent to the lobby at y 100.
		assertEquals("a title: §cEND GAME! | \na: §cYou won the game \nb title: §cEND GAME! | \na cancelled: PlayerPortalEvent\n", end);
		assertEquals(Material.AIR, world.getBlockAt(0, 60, 0).getType());
		assertEquals(Material.STAINED_CLAY, world.getBlockAt(5, 59, 0).getType());
		assertEquals(11, world.getBlockAt(5, 59, 0).getData());
		YamlConfiguration stats = game.file("playerDatas.yml");
		assertEquals(1, stats.getInt("a.kill"));
		assertEquals(1, stats.getInt("a.win"));
		assertEquals(0, stats.getInt("b.win"));
		assertEquals(100, game.player("b").getLocation().getBlockY());
		// a1 can be joined again, and its count starts from 0.
		assertTrue(game.play("join c", "c /join a1").contains("c: §fc§d Join the game §a(1/2)"));
	}

	@Test
	void theClockRunningOutIsADraw() throws Exception {
		// game.time 0 is written before the server starts, so within 960 ticks of the cage opening
		// the clock runs out with no winner.
		Files.write(new File(folder, "config.yml").toPath(), "game:\n  time: 0\n".getBytes(StandardCharsets.UTF_8));
		Game game = Game.with(folder, Game.STARTED);
		String end = game.play("tick 960");
		assertTrue(end.contains("a title: §cEND GAME! | \n"), end);
		assertFalse(end.contains("won"), end);
		assertEquals(0, game.file("playerDatas.yml").getInt("a.win") + game.file("playerDatas.yml").getInt("b.win"));
		assertEquals(100, game.player("a").getLocation().getBlockY());
	}

	@Test
	void quittingOrLeavingAGameGivesItToTheOtherTeam() throws Exception {
		// display names other than the account names, as another plug-in may give them
		Game game = Game.with(folder, new String[] {"join a", "join b"});
		game.player("a").setDisplayName("Ali");
		game.player("b").setDisplayName("Veli");
		// a quits after the cage opens, and 30 ticks later b wins, even though the display names
		// differ from the account names.
		assertTrue(game.play("a /join a1", "b /join a1", "tick 324", "quit a", "tick 30").contains("b: §9You won the game \n"));
		assertEquals(100, game.player("b").getLocation().getBlockY());
		game.play("join a");
		game.player("a").setDisplayName("Ali");
		// b, online longer, is now put on red first
		String rematch = game.play("a /join a1", "b /join a1", "tick 324", "a /leave");
		assertTrue(rematch.contains("b: §cYou won the game \n"), rematch);
		assertEquals(2, game.file("playerDatas.yml").getInt("b.win"));
	}

	@Test
	void aShotArrowComesBackAfterSixtyTicks() throws Exception {
		Game game = Game.with(folder, Game.STARTED);
		// a shoots and then dies to b's 25-point hit; the respawn kit leaves slot 8 empty while
		// the arrow is away.
		game.play("hold a 1", "shoot a", "hit b a 25");
		assertNull(game.player("a").getInventory().getItem(8), "the kit of the respawn holds no second arrow");
		game.play("tick 59");
		assertNull(game.player("a").getInventory().getItem(8));
		// The arrow comes back on exactly the 60th tick after the shot.
		game.play("tick 1");
		assertEquals(Material.ARROW, game.player("a").getInventory().getItem(8).getType());
	}
}
