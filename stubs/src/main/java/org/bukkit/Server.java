// Stand-in for the Minecraft server: loads plugin.yml, enables the plug-in and turns console lines into commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads console lines from standard input and turns them into commands, logins and events for one
 * plug-in, printing each outcome; Bukkit's Server is an interface with none of this. Unlike
 * Bukkit, time passes only on tick lines, not by the clock. A banned player is refused before any
 * login event fires. A move ignores the event's cancelled flag and is held back only when a
 * handler teleported the player.
 */
public class Server {
	public static final Server server = new Server();
	public static final World world = new World();
	public static final Map<String, Player> players = new HashMap<>(), online = new LinkedHashMap<>();
	public static final Map<String, Command> commands = new HashMap<>();
	static final PluginManager plugins = new PluginManager();
	static final BukkitScheduler scheduler = new BukkitScheduler();
	static final ConsoleCommandSender console = new ConsoleCommandSender();
	static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	static JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return plugins;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void print(String line) {
		out.println(line);
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String l = in.readLine(); l != null && line(l); l = in.readLine()) {
		}
	}

	/** Reads plugin.yml from the classpath, creates the plug-in's main class and enables it. */
	@SuppressWarnings("unchecked")
	public static void start() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name.toLowerCase(), new Command(name, c.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		print("enabled " + yml.get("name") + " " + yml.get("version"));
	}

	/** Carries out one console line; false once the server stops. */
	public static boolean line(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].equals("stop")) {
			plugin.onDisable();
			print("stopped");
			return false;
		} else if (w.length < 2) {
			if (!w[0].isEmpty()) print("unknown: " + line);
		} else if (w[1].startsWith("/")) {
			CommandSender s = w[0].equals("console") ? console : online.get(w[0]);
			Command c = commands.get(w[1].substring(1).toLowerCase());
			if (s == null) print(w[0] + " is not online");
			else if (c == null) s.sendMessage("Unknown command");
			else c.execute(s, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
		} else if (w[0].equals("tick")) {
			scheduler.tick(Long.parseLong(w[1]));
		} else if (w[0].equals("login")) {
			login(player(w[1]));
		} else if (w[0].equals("op")) {
			player(w[1]).setOp(true);
		} else if (!online.containsKey(w[1])) {
			print(w[1] + " is not online");
		} else {
			act(w, online.get(w[1]));
		}
		return true;
	}

	static void act(String[] w, Player p) {
		String name = p.getName();
		switch (w[0]) {
		case "quit" -> leave(p);
		case "move" -> {
			Location to = at(w, 2);
			p.teleported = false;
			plugins.callEvent(new PlayerMoveEvent(p));
			if (!p.teleported) {
				p.location = to;
				print("move " + name + " " + to);
			}
		}
		case "damage" -> print("damage " + name + (plugins.callEvent(new EntityDamageEvent(p)).isCancelled() ? " prevented" : " taken"));
		case "interact" -> {
			Block b = world.getBlockAt(at(w, 2));
			boolean no = plugins.callEvent(new PlayerInteractEvent(p, b.type.equals("air") ? null : b)).isCancelled();
			print("interact " + name + " " + b.getLocation() + (no ? " refused" : " allowed"));
		}
		case "place" -> {
			Block b = new Block(at(w, 3), w[2]);
			boolean no = plugins.callEvent(new BlockPlaceEvent(p, b)).isCancelled();
			if (!no) world.blocks.put(b.getLocation(), b.type);
			print((no ? "place refused " : "placed ") + name + " " + b.type + " " + b.getLocation());
		}
		case "break" -> {
			Block b = world.getBlockAt(at(w, 2));
			boolean no = plugins.callEvent(new BlockBreakEvent(p, b)).isCancelled();
			if (!no) world.blocks.remove(b.getLocation());
			print((no ? "break refused " : "broke ") + name + " " + b.type + " " + b.getLocation());
		}
		case "gamemode" -> p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
		case "die" -> {
			p.dead = true;
			p.killer = w.length > 2 ? player(w[2]) : null;
			Event e = plugins.callEvent(new PlayerDeathEvent(p, name + " died"));
			if (e.message != null) print("death: " + e.message);
		}
		default -> print("unknown: " + String.join(" ", w));
		}
	}

	static Location at(String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	static Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	static void login(Player p) {
		if (p.banned) {
			print("login refused " + p.getName() + ": banned");
			return;
		}
		Event e = plugins.callEvent(new PlayerLoginEvent(p));
		if (e.message != null) {
			print("login refused " + p.getName() + ": " + e.message);
			return;
		}
		online.put(p.getName(), p);
		e = plugins.callEvent(new PlayerJoinEvent(p, p.getName() + " joined the game"));
		if (e.message != null) print("join: " + e.message);
	}

	/** An online player disconnects: the quit event and its message follow. */
	public static void leave(Player p) {
		online.remove(p.getName());
		Event e = plugins.callEvent(new PlayerQuitEvent(p, p.getName() + " left the game"));
		if (e.message != null) print("quit: " + e.message);
	}
}
