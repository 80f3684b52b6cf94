// Stand-in for a Minecraft server (stubs/): the host. It loads the plug-in as a server does (the
// main class that plugin.yml names, in a class loader of its own, its data folder, its commands,
// then onEnable), and plays what players do, one action a line:
//   join NAME [op] | quit NAME | NAME /COMMAND ARGS... | console /COMMAND ARGS...
//   tp NAME X Y Z [YAW PITCH] [WORLD] | hold NAME SLOT | use NAME | click NAME SLOT
//   place NAME X Y Z MATERIAL [DATA] | break NAME X Y Z | set X Y Z MATERIAL [DATA] | block X Y Z
//   hit NAME TARGET DAMAGE | fall NAME DAMAGE | portal NAME | shoot NAME [TARGET DAMAGE] | stand NAME
//   tick N | show NAME
// main reads such lines from standard input until it ends, then disables the plug-in.
package server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.yaml.snakeyaml.Yaml;

import com.nametagedit.plugin.NametagEdit;

public class Host extends Server {
	private final JavaPlugin plugin;
	private final World world;

	/** Starts the server and enables the plug-in, its data kept in dataFolder. */
	public Host(File dataFolder, PrintStream out) throws Exception {
		super(out);
		Bukkit.setServer(this);
		world = getWorlds().get(0);
		// NametagEdit, which plugin.yml depends on, is loaded first
		new NametagEdit();
		URL description = Host.class.getClassLoader().getResource("plugin.yml");
		Map<?, ?> yml;
		try (InputStream in = description.openStream()) {
			yml = (Map<?, ?>) new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		String root = description.toString().substring(0, description.toString().length() - "plugin.yml".length());
		ClassLoader loader = new PluginClassLoader(Host.class.getClassLoader(), root);
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		// made here, as an owner would: the plug-in writes its files into it before anything makes it
		dataFolder.mkdirs();
		plugin.init(this, dataFolder);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Host host = new Host(new File(args.length > 0 ? args[0] : "plugins/TheBridge"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			host.line(line);
		}
		host.disable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Plays one line; a line that can't be read, or names no player online, is said so. */
	public void line(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		try {
			if (w.length > 1 && w[1].startsWith("/")) {
				String command = line.trim().substring(line.trim().indexOf('/') + 1);
				dispatchCommand(w[0].equals("console") ? getConsoleSender() : player(w[0]), command);
				return;
			}
			switch (w[0]) {
			case "join":
				join(w[1], w.length > 2 && w[2].equals("op"));
				break;
			case "quit":
				quit(player(w[1]));
				break;
			case "tp":
				Player walker = player(w[1]);
				float yaw = w.length > 6 ? Float.parseFloat(w[5]) : walker.getLocation().getYaw();
				float pitch = w.length > 6 ? Float.parseFloat(w[6]) : walker.getLocation().getPitch();
				// a walk stays in the walker's world unless a world is named last
				World to = w.length == 6 || w.length == 8 ? getWorld(w[w.length - 1]) : walker.getWorld();
				if (to == null) {
					throw new IllegalArgumentException("no world " + w[w.length - 1]);
				}
				move(walker, new Location(to, num(w[2]), num(w[3]), num(w[4]), yaw, pitch));
				break;
			case "hold":
				player(w[1]).setHeldItemSlot(Integer.parseInt(w[2]));
				break;
			case "use":
				player(w[1]).closeInventory();
				call(player(w[1]), new PlayerInteractEvent(player(w[1])));
				break;
			case "click":
				Player clicker = player(w[1]);
				Inventory open = clicker.getOpenInventory() != null ? clicker.getOpenInventory() : clicker.getInventory();
				call(clicker, new InventoryClickEvent(clicker, open.getItem(Integer.parseInt(w[2]))));
				break;
			case "place":
				place(player(w[1]), block(player(w[1]).getWorld(), w, 2), Material.valueOf(w[5]), w.length > 6 ? Byte.parseByte(w[6]) : 0);
				break;
			case "break":
				Block broken = block(player(w[1]).getWorld(), w, 2);
				if (!call(player(w[1]), new BlockBreakEvent(broken, player(w[1])))) {
					broken.setType(Material.AIR);
				}
				break;
			case "set":
				block(world, w, 1).setType(Material.valueOf(w[4]));
				block(world, w, 1).setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
				break;
			case "block":
				print("block " + w[1] + " " + w[2] + " " + w[3] + ": " + block(world, w, 1).getType() + " data " + block(world, w, 1).getData());
				break;
			case "hit":
				Player target = player(w[2]);
				if (!call(target, new EntityDamageByEntityEvent(player(w[1]), target, num(w[3])))) {
					damage(target, num(w[3]));
				}
				break;
			case "fall":
				if (!call(player(w[1]), new EntityDamageEvent(player(w[1]), num(w[2])))) {
					damage(player(w[1]), num(w[2]));
				}
				break;
			case "portal":
				call(player(w[1]), new PlayerPortalEvent(player(w[1])));
				break;
			case "shoot":
				shoot(player(w[1]), w.length > 3 ? player(w[2]) : null, w.length > 3 ? num(w[3]) : 0);
				break;
			case "stand":
				call(player(w[1]), new PlayerArmorStandManipulateEvent(player(w[1])));
				break;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					getScheduler().tick();
				}
				break;
			case "show":
				show(player(w[1]));
				break;
			default:
				print("unknown line: " + line);
			}
		} catch (UnknownPlayer e) {
			print("no player online named " + e.getMessage());
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("cannot read line: " + line);
		}
	}

	private static class UnknownPlayer extends RuntimeException {
		UnknownPlayer(String name) {
			super(name);
		}
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new UnknownPlayer(name);
		}
		return player;
	}

	private static double num(String word) {
		return Double.parseDouble(word);
	}

	private Block block(World in, String[] w, int from) {
		return in.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	/** Fires the event and tells whether it was cancelled; if so, prints it for the player. */
	private boolean call(Player player, Event event) {
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			print(player.getName() + " cancelled: " + event.getEventName());
		}
		return event.isCancelled();
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : getOnlinePlayers()) {
				player.sendMessage(message);
			}
		}
	}

	public void join(String name, boolean op) {
		Player player = new Player(this, name, op, world.getSpawnLocation());
		players.put(name, player);
		call(player, new PlayerLoginEvent(player));
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		getPluginManager().callEvent(event);
		broadcast(event.getJoinMessage());
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		getPluginManager().callEvent(event);
		players.remove(player.getName());
		broadcast(event.getQuitMessage());
	}

	/** While the listeners run the player stands where they were; one that teleports them wins. */
	public void move(Player player, Location to) {
		Location from = player.getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(player, to);
		if (!call(player, event) && player.getLocation() == from) {
			player.teleport(event.getTo());
		}
	}

	/** The block is placed, then taken back if the event is cancelled. */
	private void place(Player player, Block block, Material type, byte data) {
		Material oldType = block.getType();
		byte oldData = block.getData();
		block.setType(type);
		block.setData(data);
		if (call(player, new BlockPlaceEvent(block, player))) {
			block.setType(oldType);
			block.setData(oldData);
		}
	}

	private void damage(Player player, double amount) {
		if (player.getHealth() > amount) {
			player.setHealth(player.getHealth() - amount);
			return;
		}
		player.setHealth(0);
		List<ItemStack> drops = new ArrayList<>();
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot) != null) {
				drops.add(player.getInventory().getItem(slot));
			}
		}
		for (ItemStack armour : armour(player)) {
			if (armour != null) {
				drops.add(armour);
			}
		}
		PlayerDeathEvent death = new PlayerDeathEvent(player, drops, player.getName() + " died");
		getPluginManager().callEvent(death);
		broadcast(death.getDeathMessage());
		player.getInventory().clear();
		player.getEquipment().setHelmet(null);
		player.getEquipment().setChestplate(null);
		player.getEquipment().setLeggings(null);
		player.getEquipment().setBoots(null);
		player.setHealth(20);
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, world.getSpawnLocation());
		getPluginManager().callEvent(respawn);
		player.teleport(respawn.getRespawnLocation());
	}

	private static ItemStack[] armour(Player player) {
		return new ItemStack[] {player.getEquipment().getHelmet(), player.getEquipment().getChestplate(),
				player.getEquipment().getLeggings(), player.getEquipment().getBoots()};
	}

	/** Needs a bow in hand and an arrow in the inventory; the shot takes one arrow and hurts the target, if any. */
	private void shoot(Player player, Player target, double damage) {
		ItemStack bow = player.getItemInHand();
		if (bow == null || bow.getType() != Material.BOW) {
			print(player.getName() + " holds no bow");
			return;
		}
		Inventory inventory = player.getInventory();
		int slot = 0;
		while (slot < inventory.getSize() && (inventory.getItem(slot) == null || inventory.getItem(slot).getType() != Material.ARROW)) {
			slot++;
		}
		if (slot == inventory.getSize()) {
			print(player.getName() + " has no arrow");
			return;
		}
		if (!call(player, new EntityShootBowEvent(player))) {
			ItemStack arrows = inventory.getItem(slot);
			arrows.setAmount(arrows.getAmount() - 1);
			if (arrows.getAmount() == 0) {
				inventory.setItem(slot, null);
			}
			if (target != null && !call(target, new EntityDamageByEntityEvent(new Entity("Arrow"), target, damage))) {
				damage(target, damage);
			}
		}
	}

	private void show(Player player) {
		String name = player.getName();
		print(name + " at " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
				+ ", holding slot " + player.getHeldItemSlot());
		printItems(name, player.getInventory());
		String[] parts = {"helmet", "chestplate", "leggings", "boots"};
		ItemStack[] worn = armour(player);
		for (int i = 0; i < parts.length; i++) {
			if (worn[i] != null) {
				print(name + "   " + parts[i] + ": " + worn[i]);
			}
		}
		print(name + "   prefix: " + NametagEdit.getApi().getPrefix(player));
		Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			print(name + "   sidebar: " + sidebar.getDisplayName());
			for (Score score : sidebar.getLines()) {
				print(name + "   | " + score.getEntry());
			}
		}
	}

	/**
	 * The plug-in's own classes (those beside plugin.yml, not the server's) are defined here, so
	 * each server has the plug-in's static state anew, as each real server run does.
	 */
	private static final class PluginClassLoader extends ClassLoader {
		private final String root;

		PluginClassLoader(ClassLoader parent, String root) {
			super(parent);
			this.root = root;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				URL url = getParent().getResource(name.replace('.', '/') + ".class");
				if (url == null || !url.toString().startsWith(root) || name.startsWith("org.bukkit.")
						|| name.startsWith("com.nametagedit.") || name.startsWith("server.")) {
					return super.loadClass(name, resolve);
				}
				try (InputStream in = url.openStream()) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
						bytes.write(buffer, 0, n);
					}
					return defineClass(name, bytes.toByteArray(), 0, bytes.size());
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}
}
