// Stand-in for the NametagEdit plug-in (stubs/): keeps the prefix shown before each player's
// name. The server loads it before the plug-in that depends on it; the newest one serves the API.
package com.nametagedit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class NametagEdit {
	private static NametagEdit api;
	private final Map<String, String> prefixes = new HashMap<>();

	public NametagEdit() {
		api = this;
	}

	public static NametagEdit getApi() {
		return api;
	}

	public void setPrefix(Player player, String prefix) {
		prefixes.put(player.getName(), prefix);
	}

	public String getPrefix(Player player) {
		return prefixes.get(player.getName());
	}
}
