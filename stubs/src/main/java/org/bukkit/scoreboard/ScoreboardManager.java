// Stand-in for the Bukkit API (stubs/): hands out new scoreboards.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
