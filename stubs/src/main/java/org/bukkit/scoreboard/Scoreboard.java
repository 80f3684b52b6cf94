// Stand-in for the Bukkit API (stubs/): a scoreboard with its objectives.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Objective> objectives = new HashMap<>();
	private final Map<DisplaySlot, Objective> shown = new EnumMap<>(DisplaySlot.class);

	/**
	 * The criteria argument is ignored here; Bukkit keeps it as the objective's criteria.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		return shown.get(slot);
	}

	void show(DisplaySlot slot, Objective objective) {
		shown.put(slot, objective);
	}
}
