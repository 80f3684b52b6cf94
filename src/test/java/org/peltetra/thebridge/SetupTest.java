/*
 * Drives the /bridge subcommands, /setlobby and /breload as op admin, and checks the replies and
 * what lands in arenas.yml and config.yml. Most tests start from Game.ARENA, so a1 already exists.
 */
package org.peltetra.thebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What an admin sets up in game. */
class SetupTest {
	@TempDir
	File folder;

	@Test
	void bridgeAloneListsTheSubCommandsAndTheConsoleIsSentInGame() throws Exception {
		Game game = new Game(folder);
		String listed = game.play("join admin op", "admin /bridge");
		assertTrue(listed.contains("admin: §aKomutlar >\n"), listed);
		assertTrue(listed.contains("admin: §7/bridge setcage <arenaismi> <Red/Blue>\n"), listed);
		// From the console the command is refused with a single message, and nothing else is
		// printed.
		assertEquals("console: Oyundan komut giriniz.\n", game.play("console /bridge olustur a1"));
	}

	@Test
	void olusturCreatesTheArenaOnce() throws Exception {
		Game game = new Game(folder);
		String created = game.play("join admin op", "admin /bridge olustur a1");
		assertTrue(created.contains("admin title: §aARENA OLUŞTURULDU! | §fArena: a1"), created);
		YamlConfiguration arenas = game.file("arenas.yml");
		// A new arena is stored with its creator, status false and player count 0, and its name is
		// added to the arenas list of config.yml. A second olustur for the same name, and one with
		// no name, are both refused.
		assertEquals("admin", arenas.getString("arenas.a1.creator"));
		assertFalse(arenas.getBoolean("arenas.a1.status"));
		assertEquals(0, arenas.get("arenas.a1.ckeyGame"));
		assertEquals(Arrays.asList("a1"), game.file("config.yml").get("arenas"));
		assertEquals("admin: §cArena zaten oluşmuş!\n", game.play("admin /bridge olustur a1"));
		assertEquals("admin: Arena İsmi Belirtmediniz!\n", game.play("admin /bridge olustur"));
	}

	@Test
	void setminAndSetmaxStoreTheHeightOfTheBlockStoodIn() throws Exception {
		// Heights are floored: y 41.7 stores 41 and y -0.5 stores -1, not 0.
		Game game = Game.with(folder, new String[] {"tp admin 3.5 41.7 2", "admin /bridge setmin a1", "tp admin 0 -0.5 0", "admin /bridge setmax a1"});
		assertEquals(41, game.file("arenas.yml").getInt("arenas.a1.min"));
		assertEquals(-1, game.file("arenas.yml").getInt("arenas.a1.max"));
		assertEquals("admin: Bu isimde bir arena yok!\nadmin: Bu isimde bir arena yok!\n", game.play("admin /bridge setmin nope", "admin /bridge setmax nope"));
	}

	@Test
	void spawnPortalAndCageAreStoredPerTeam() throws Exception {
		Game game = Game.with(folder, new String[] {"tp admin 10.6 64 -3.2 45 10", "admin /bridge setspawn a1 Blue", "admin /bridge setportal a1 Blue",
				"admin /bridge setcage a1 Blue"});
		YamlConfiguration arenas = game.file("arenas.yml");
		Location spawn = (Location) arenas.get("arenas.a1.Blue.spawn");
		// The spawn keeps yaw and pitch but is floored to block coordinates: x 10.6 becomes 10 and
		// z -3.2 becomes -4.
		assertEquals(new Location(game.host.getWorld("world"), 10, 64, -4, 45, 10), spawn);
		// The cage is stored under the key case and equals the spawn; the portal drops the facing.
		assertEquals(spawn, arenas.get("arenas.a1.Blue.case"));
		assertEquals(new Location(game.host.getWorld("world"), 10, 64, -4), arenas.get("arenas.a1.Blue.portal"));
		// Green, a missing team and lower-case red are all rejected with the same hint.
		String hints = game.play("admin /bridge setspawn a1 Green", "admin /bridge setportal a1", "admin /bridge setcage a1 red");
		assertEquals("admin: §a/bridge setspawn a1 Red/Blue Arasından seçim yapınız!\n"
				+ "admin: §a/bridge setportal a1 Red/Blue Arasından seçim yapınız!\n"
				+ "admin: §a/bridge setcage a1 Red/Blue Arasından seçim yapınız!\n", hints);
	}

	@Test
	void arenalarListsTheArenasOfTheConfig() throws Exception {
		Game game = Game.with(folder, new String[] {"admin /bridge olustur a2"});
		// Arenas print one line each, in the order of the arenas list in config.yml.
		assertEquals("admin: §aa1\nadmin: §aa2\n", game.play("admin /bridge arenalar"));
	}

	@Test
	void silDeletesTheArena() throws Exception {
		Game game = Game.with(folder);
		assertTrue(game.play("admin /bridge sil a1").contains("admin: §cArena Silindi!!"));
		// Deleting removes the arena section and empties the list in config.yml; a second sil
		// answers that there is no arena.
		assertNull(game.file("arenas.yml").get("arenas.a1"));
		assertEquals(Arrays.asList(), game.file("config.yml").get("arenas"));
		assertEquals("admin: §cArena yok!\n", game.play("admin /bridge sil a1"));
	}

	@Test
	void setlobbyStoresWhereTheAdminStands() throws Exception {
		Game game = new Game(folder);
		// The join line printed for admin is removed, so only the reply is compared.
		assertEquals("admin: Lobi ayarlandı!\n", game.play("join admin op", "tp admin 1.5 90 -2 30 5", "admin /setlobby").replace("admin: admin joined the game\n", ""));
		// The lobby keeps its exact coordinates and facing, unlike arena spawns, which are
		// floored.
		assertEquals(new Location(game.host.getWorld("world"), 1.5, 90, -2, 30, 5), game.file("config.yml").get("settings.lobby"));
	}

	@Test
	void breloadPicksUpTheSettingsOnDisk() throws Exception {
		Game game = Game.with(folder);
		String config = new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), StandardCharsets.UTF_8);
		// The join message is changed on disk after the server has started; after /breload the new
		// text shows in the join line.
		Files.write(new File(folder, "config.yml").toPath(), config.replace("Join the game ", "Oyuna katıldı ").getBytes(StandardCharsets.UTF_8));
		assertEquals("admin: §aAyarlar yeniden yüklendi!\n", game.play("admin /breload"));
		String joined = game.play("join a", "a /join a1");
		assertTrue(joined.contains("a: §fa§d Oyuna katıldı §a(1/2)"), joined);
	}
}
