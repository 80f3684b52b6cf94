// Stand-in for the Bukkit API (stubs/): one block of a world, read and written in place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return (Material) world.state(x, y, z)[0];
	}

	public byte getData() {
		return (Byte) world.state(x, y, z)[1];
	}

	/** A new material starts with data 0, as a freshly placed block does. */
	public void setType(Material type) {
		world.setState(x, y, z, type, (byte) 0);
	}

	public void setData(byte data) {
		world.setState(x, y, z, getType(), data);
	}
}
