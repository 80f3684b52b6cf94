// Stand-in for the Bukkit API (stubs/): an objective, its title and its lines.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
	private final Scoreboard board;
	private String displayName;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.displayName = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		board.show(slot, this);
	}

	/** One score an entry: asking twice for the same text gives the same line. */
	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	/** The lines, the highest score first. */
	public List<Score> getLines() {
		List<Score> lines = new ArrayList<>(scores.values());
		lines.sort((a, b) -> b.getScore() - a.getScore());
		return lines;
	}
}
