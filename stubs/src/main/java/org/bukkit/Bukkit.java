// Stand-in for the Bukkit API (stubs/): the running server, reached from anywhere.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	/** A menu; the holder is left out here, as the plug-in passes none. */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
