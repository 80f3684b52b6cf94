// Stand-in for the Bukkit API (stubs/): something in a world with a name.
package org.bukkit.entity;

public class Entity {
	private final String name;

	public Entity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
