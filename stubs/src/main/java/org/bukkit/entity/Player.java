// Stand-in for the Bukkit API (stubs/): a player on the server. What the player would see on
// screen (messages, titles, menus) is printed by the server, one line each, beginning with the name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final boolean op;
	private String displayName;
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private int heldSlot;
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> potionEffects = new ArrayList<>();
	private Scoreboard scoreboard;
	private Inventory openInventory;

	public Player(Server server, String name, boolean op, Location location) {
		super(name);
		this.server = server;
		this.op = op;
		this.location = location;
		displayName = name;
	}

	public Player getPlayer() {
		return this;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isOp() {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// The upper bound is fixed at 20 in this stub, while Bukkit checks against the player's
		// maximum health.
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
		}
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8");
		}
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(potionEffects);
	}

	public void removePotionEffect(PotionEffectType type) {
		potionEffects.removeIf(effect -> effect.getType() == type);
	}

	@Override
	public void sendMessage(String message) {
		server.print(getName() + ": " + message);
	}

	public void sendTitle(String title, String subtitle) {
		server.print(getName() + " title: " + title + " | " + subtitle);
	}

	/**
	 * Null until setScoreboard is called in this stub, unlike Bukkit, where a player starts on the
	 * main scoreboard.
	 */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** Opens a menu; it stays open until the player closes it or another opens. */
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		server.print(getName() + " opens \"" + inventory.getTitle() + "\"");
		server.printItems(getName(), inventory);
	}

	/**
	 * Null before any menu opens or after closeInventory in this stub; Bukkit always gives a view,
	 * the player's own inventory when no menu is open.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}
}
