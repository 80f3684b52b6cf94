// Stand-in for the Bukkit API (stubs/): a world of blocks, each a material and a data value.
// Every block not set is air.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Object[]> blocks = new HashMap<>();
	private Difficulty difficulty = Difficulty.NORMAL;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The material and the data value at x, y, z. */
	public Object[] state(int x, int y, int z) {
		Object[] state = blocks.get(Arrays.asList(x, y, z));
		return state == null ? new Object[] {Material.AIR, (byte) 0} : state;
	}

	public void setState(int x, int y, int z, Material type, byte data) {
		if (type == Material.AIR && data == 0) {
			blocks.remove(Arrays.asList(x, y, z));
		} else {
			blocks.put(Arrays.asList(x, y, z), new Object[] {type, data});
		}
	}
}
