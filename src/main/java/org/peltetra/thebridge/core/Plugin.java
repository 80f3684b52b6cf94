/*
 * Sets up the plugin when it is enabled. It builds the shared manager objects, binds commands and
 * listeners, makes sure arenas.yml and playerDatas.yml exist and adds default message and timing
 * keys to config.yml. It then resets every arena listed under the config key "arenas" to a fresh
 * pre-game state. Per-arena game state lives in maps on TheBridge, keyed by arena name, which
 * listeners and managers read and change later. This reset is what gives each listed arena an
 * entry in those maps. On disable, playerArrowRe is emptied.
 */
package org.peltetra.thebridge.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.business.MultiGameManager;
import org.peltetra.thebridge.business.MultiManager;
import org.peltetra.thebridge.business.player.PlayerData;
import org.peltetra.thebridge.business.player.Scoreboards;
import org.peltetra.thebridge.commands.CGame;
import org.peltetra.thebridge.commands.CJoin;
import org.peltetra.thebridge.commands.CLeave;
import org.peltetra.thebridge.commands.CReload;
import org.peltetra.thebridge.commands.CSpec;
import org.peltetra.thebridge.commands.CStats;
import org.peltetra.thebridge.commands.setlobby;
import org.peltetra.thebridge.listeners.ArmorEventRight;
import org.peltetra.thebridge.listeners.Bow;
import org.peltetra.thebridge.listeners.BreakBlock;
import org.peltetra.thebridge.listeners.Join;
import org.peltetra.thebridge.listeners.MoveListener;
import org.peltetra.thebridge.listeners.PlacedBlock;

public class Plugin extends JavaPlugin implements Listener {
	/**
	 * DataCreating sets arenas and playerdatas, and arenasfile and playerDatafile hold their
	 * parsed YAML. Join reassigns both parsed copies from disk before it uses them.
	 */
	public File arenas;
	public FileConfiguration arenasfile = null;
	public File playerdatas;
	public FileConfiguration playerDatafile = null;

	/**
	 * These four fields are static, yet registerClass assigns them through this. Listeners that
	 * reach them as plugin.theBridge and so on therefore share one instance of each.
	 */
	public static TheBridge theBridge;
	public PlayerData playerData;
	public static MultiManager multiManager;
	public static MultiGameManager multiGameManager;
	public static Scoreboards scoreboards;

	public void onEnable() {

		// registerClass runs first so the managers exist before any executor or listener is built.
		// DataCreating must finish before arenas.yml is loaded further down.
		registerClass();
		registerCommands();
		registerEvents();
		DataCreating();

		getConfig().addDefault("settings.scoreboard.web", "www.servername.com");
		getConfig().addDefault("settings.scoreboard.kill", "Kill");
		getConfig().addDefault("settings.scoreboard.map", "Map");
		getConfig().addDefault("settings.scoreboard.timer", "Timer");
		getConfig().addDefault("settings.scoreboard.red", "Red");
		getConfig().addDefault("settings.scoreboard.blue", "Blue");
		getConfig().addDefault("settings.scoreboard.waiting", "Waiting players..");
		getConfig().addDefault("settings.scoreboard.starting", "Starting game..");
		getConfig().addDefault("settings.scoreboard.win", "Win");
		getConfig().addDefault("settings.title.cageopen", "cage opens");
		getConfig().addDefault("settings.title.red.goal", "RED SCORED!");
		getConfig().addDefault("settings.title.blue.goal", "BLUE SCORED!");
		getConfig().addDefault("settings.title.endgame","END GAME!");
		getConfig().addDefault("settings.message.starting","The game begins ");
		getConfig().addDefault("settings.message.join","Join the game ");
		getConfig().addDefault("settings.message.leave","Leave the game ");
		getConfig().addDefault("settings.message.wingame","You won the game ");
		getConfig().addDefault("settings.message.kill"," killed ");
		getConfig().addDefault("settings.message.void"," fell into the void ");
		getConfig().addDefault("game.time",7);


		// With copyDefaults on, saveConfig writes only the default keys that are missing. An
		// existing config.yml keeps its values and just gains the new keys.
		getConfig().options().copyDefaults(true);

		getConfig().addDefault("arenas", new ArrayList<String>());
		getConfig().options().copyDefaults(true);
		saveConfig();
		arenasfile = YamlConfiguration.loadConfiguration(arenas);
		// If config.yml has no arena list, the empty default added above is returned, and the
		// reset loop below does nothing.
		ArrayList<String> arenalar = (ArrayList<String>) getConfig().get("arenas");

		for(World world : this.getServer().getWorlds()){
			world.setDifficulty(Difficulty.PEACEFUL);
		}
		// Each arena starts with both scores and team sizes at 0, the running and starting flags
		// false, waiting true, and empty block and kill/death records. With the default game.time
		// of 7, the timer starts at minute 7, second 60. The ckeyGame key in arenas.yml is also
		// set to 0.
		for(String arenalarr : arenalar){
			arenasfile.set("arenas." + arenalarr + ".ckeyGame", 0);
			TheBridge.redScoreArenas.put(arenalarr , 0);
			TheBridge.blueScoreArenas.put(arenalarr , 0);
			TheBridge.redSizeArenas.put(arenalarr , 0);
			TheBridge.blueSizeArenas.put(arenalarr , 0);
			TheBridge.arenatimerMinute.put(arenalarr , getConfig().getInt("game.time"));
			TheBridge.arenatimerSecond.put(arenalarr , 60);
			TheBridge.gameStatuArenas.put(arenalarr , false);
			TheBridge.gameCaseStatu.put(arenalarr , false);
			TheBridge.gameWaiting.put(arenalarr, true);
			TheBridge.startingInArena.put(arenalarr, false);
			TheBridge.placedBlocks.put(arenalarr, new ArrayList<Location>());
			TheBridge.breakingLocations.put(arenalarr, new ArrayList<Location>());
			TheBridge.breakingMapBlocks.put(arenalarr, new HashMap<Location, DyeColor>());
			TheBridge.arenaStatsKill.put(arenalarr, new HashMap<String, Integer>());
			TheBridge.arenaStatsDeath.put(arenalarr, new HashMap<String, Integer>());
			getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Arena sıfırlandı ?? STONEFIELD NETWORK! " + arenalarr);
		}
		// The file is saved once, after the loop, so every ckeyGame reset goes to disk in a single
		// write. A failed write is only printed.
		try {
			arenasfile.save(arenas);
		} catch (IOException error) {
			error.printStackTrace();
		}
	}

	public void onDisable() {
		// Join puts a false entry here for each player who joins, so clearing the map drops the
		// entries from this run.
		TheBridge.playerArrowRe.clear();
	}
	public void registerCommands() {
		// getCommand returns null for a name that is not declared in the plugin description, which
		// would make setExecutor throw. Each executor is given this plugin so it can reach the
		// shared state.
		getCommand("bridge").setExecutor(new CGame(this));
		getCommand("setlobby").setExecutor(new setlobby(this));
		getCommand("join").setExecutor(new CJoin(this));
		getCommand("leave").setExecutor(new CLeave(this));
		getCommand("stats").setExecutor(new CStats(this));
		getCommand("izle").setExecutor(new CSpec(this));
		getCommand("breload").setExecutor(new CReload(this));
	}

	public void registerEvents() {
		// Every listener keeps the plugin so it can reach the data files and the shared TheBridge
		// maps.
		getServer().getPluginManager().registerEvents(new Join(this), this);
		getServer().getPluginManager().registerEvents(new Bow(this), this);
		getServer().getPluginManager().registerEvents(new ArmorEventRight(this), this);
		getServer().getPluginManager().registerEvents(new MoveListener(this), this);
		getServer().getPluginManager().registerEvents(new PlacedBlock(this), this);
		getServer().getPluginManager().registerEvents(new BreakBlock(this), this);


	}

	public void registerClass() {
		this.playerData = new PlayerData();
		this.multiManager = new MultiManager(this);
		this.multiGameManager = new MultiGameManager(this);
		this.scoreboards = new Scoreboards(this);
		this.theBridge = new TheBridge();
	}

	public void DataCreating() {
		// Both files live in the plugin data folder. createNewFile leaves an existing file
		// untouched, and an IOException is only printed while enabling continues.
		this.arenas = new File(getDataFolder(), "arenas.yml");
		if (!this.arenas.exists()) {
			try {
				this.arenas.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.playerdatas = new File(getDataFolder(), "playerDatas.yml");
		if (!this.playerdatas.exists()) {
			try {
				playerdatas.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
