/*
 * Builds fresh sidebar scoreboards for four stages: lobby stats, waiting in an arena, the start
 * countdown and the running game. Each method gets a new Scoreboard from the server's manager,
 * registers one sidebar objective and adds text lines as score entries, with most labels read from
 * settings.scoreboard.* config keys. The sidebar sorts entries by score, highest at the top, so
 * the numbers set at the end of each method fix the line order. Entries are keyed by their text,
 * so blank lines differ in colour code or number of spaces to stay separate lines.
 */
package org.peltetra.thebridge.business.player;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.peltetra.thebridge.core.Plugin;

public class Scoreboards {
	Plugin plugin;
	public Scoreboards(Plugin outplugin){
		plugin = outplugin;
	}
	/**
	 * Reads the player's kill count, the arena timer and both team scores from the shared
	 * TheBridge maps; arena needs entries in arenaStatsKill (including this player's name),
	 * arenatimerMinute and arenatimerSecond, or unboxing throws NullPointerException to the
	 * caller.
	 */
	public Scoreboard inGameScoreboard(String arena,Player player){
		ScoreboardManager manager = plugin.getServer().getScoreboardManager();
		Scoreboard board = manager .getNewScoreboard();
		Objective objective = board.registerNewObjective("test", "dumy");
			int kill= Plugin.theBridge.arenaStatsKill.get(arena).get(player.getName());
			
			int minute = Plugin.theBridge.arenatimerMinute.get(arena);
			int second = Plugin.theBridge.arenatimerSecond.get(arena);	
			objective.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + " THE BRIDGE");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		//Set custom scoreboard lines
			Score bosluk10 = objective.getScore(ChatColor.YELLOW + "  ");
			// Both values are padded to two digits by hand: minute 12 and second 5 give "  12:05",
			// minute 3 and second 40 give " 03:40"; the four branches differ only in padding and
			// all put the timer line at score 8.
			if (minute > 9){
			if (second < 10){
				Score bosluk9 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.timer") + ":" + ChatColor.GREEN + "  " + minute + ":" + "0" + second);
				bosluk9.setScore(8);
			}else{
				Score bosluk9 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.timer") + ":" + ChatColor.GREEN + "  " + minute + ":" +  second);
				bosluk9.setScore(8);
			}		
			}else{
				if (second < 10){
					Score bosluk9 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.timer") + ":" + ChatColor.GREEN + " 0" + minute + ":" + "0" + second);
					bosluk9.setScore(8);
				}else{
					Score bosluk9 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.timer") + ":" + ChatColor.GREEN + " 0" + minute + ":" + second);
					bosluk9.setScore(8);
				}		
			}	
			
			Score bosluk8 = objective.getScore(ChatColor.WHITE + "  ");
				// Team scores are shown out of a fixed 5, so a red score of 2 reads "2/5" after
				// the configured label.
				Score bosluk7 = objective.getScore(ChatColor.RED + " " + plugin.getConfig().getString("settings.scoreboard.red") + ": "+ ChatColor.WHITE + Plugin.theBridge.redScoreArenas.get(arena) + "/5");
				Score bosluk6 = objective.getScore(ChatColor.BLUE + " " + plugin.getConfig().getString("settings.scoreboard.blue") + ": " + ChatColor.WHITE + Plugin.theBridge.blueScoreArenas.get(arena) + "/5");
			Score bosluk5 = objective.getScore("     ");
			Score bosluk4 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.map") + ":"+ ChatColor.GRAY + " " + arena);
			Score bosluk2 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.kill") + ": " + ChatColor.GOLD + kill);
			Score bosluk1 = objective.getScore(ChatColor.GOLD + "       ");
			Score bosluk0 = objective.getScore(ChatColor.YELLOW + "" + plugin.getConfig().getString("settings.scoreboard.web"));
			// Final order from the top: blank (9), timer (8), blank (7), red (6), blue (5), blank
			// (4), map (3), kills (2), blank (1), web line (0).
			bosluk0.setScore(0);bosluk1.setScore(1);bosluk2.setScore(2);bosluk4.setScore(3);bosluk5.setScore(4);
			bosluk6.setScore(5);bosluk7.setScore(6);bosluk8.setScore(7);bosluk10.setScore(9);
		return board;
	}
	/**
	 * The countdown number appears only in the title, so each count shown needs a new board from
	 * this method.
	 */
	public Scoreboard startingScoreboard(int number){
		ScoreboardManager manager = plugin.getServer().getScoreboardManager();
		Scoreboard board = manager .getNewScoreboard();
		Objective objective = board.registerNewObjective("test", "dumy");
		objective.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + " T.BRIDGE - " + ChatColor.YELLOW + number);
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			// An empty string plus colour codes serves as an invisible blank line that stays
			// distinct from the other blanks.
			Score bosluk5 = objective.getScore(""+ ChatColor.AQUA + ChatColor.BOLD);
			Score bosluk4 = objective.getScore(ChatColor.WHITE + " " + plugin.getConfig().getString("settings.scoreboard.starting"));
			Score bosluk1 = objective.getScore("    ");
			Score bosluk0 = objective.getScore(ChatColor.YELLOW + "" + plugin.getConfig().getString("settings.scoreboard.web"));
			bosluk0.setScore(0);bosluk1.setScore(1);bosluk4.setScore(2);bosluk5.setScore(3);
		return board;
	}
	/**
	 * Shows the arena name and the configured waiting text, ordered top to bottom by scores 5 down
	 * to 0.
	 */
	public Scoreboard waitingScoreboard(String arena){
		ScoreboardManager manager = plugin.getServer().getScoreboardManager();
		Scoreboard board = manager .getNewScoreboard();
		Objective objective = board.registerNewObjective("test", "dumy");
		objective.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + " THE BRIDGE");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

			Score bosluk8 = objective.getScore("" + ChatColor.GRAY);
			Score bosluk6 = objective.getScore(ChatColor.WHITE + plugin.getConfig().getString("settings.scoreboard.map") + " " + ChatColor.YELLOW + arena);
			Score bosluk5 = objective.getScore(ChatColor.WHITE + "  ");
			Score bosluk4 = objective.getScore(ChatColor.WHITE + plugin.getConfig().getString("settings.scoreboard.waiting"));
			Score bosluk1 = objective.getScore("    ");
			Score bosluk0 = objective.getScore(ChatColor.YELLOW + plugin.getConfig().getString("settings.scoreboard.web"));
			bosluk0.setScore(0);bosluk1.setScore(1);bosluk4.setScore(2);bosluk5.setScore(3);bosluk6.setScore(4);bosluk8.setScore(5);
		return board;
	}
	public  Scoreboard lobbyScoreboard(Player p){
		//Load lobby scoreboard
		ScoreboardManager manager = plugin.getServer().getScoreboardManager();
			Scoreboard board = manager.getNewScoreboard();
			Objective objective = board.registerNewObjective("test", "dumy");
		// Load player kill and win stat from data file
			plugin.playerDatafile = YamlConfiguration.loadConfiguration(plugin.playerdatas);
			// getInt returns 0 when the player's key is absent, so a new player shows zero kills
			// and wins.
			int kill = plugin.playerDatafile.getInt(p.getName() + ".kill");
			int win = plugin.playerDatafile.getInt(p.getName() + ".win");
		// Set score on scoreboard and add it display scoreboard
			objective.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + " THE BRIDGE");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				Score bosluk8 = objective.getScore("" + ChatColor.GRAY);
				Score bosluk7 = objective.getScore(ChatColor.WHITE + plugin.getConfig().getString("settings.scoreboard.kill") + " " + ChatColor.YELLOW + kill);
				Score bosluk6 = objective.getScore(ChatColor.WHITE + plugin.getConfig().getString("settings.scoreboard.win") + " " + ChatColor.YELLOW + win);
				Score bosluk5 = objective.getScore(ChatColor.WHITE + "  ");
				Score bosluk1 = objective.getScore("    ");
				Score bosluk0 = objective.getScore(ChatColor.YELLOW + plugin.getConfig().getString("settings.scoreboard.web"));
				bosluk0.setScore(0);bosluk1.setScore(1);bosluk5.setScore(2);bosluk6.setScore(3);bosluk7.setScore(4);bosluk8.setScore(5);
				return board;
	}
}
