/*
 * Runs the round: on enable it sets the world border, registers commands and listeners, and
 * rebuilds main.players and the "go" marker from striks.yml and start.yml. An operator's /start
 * resets and teleports every online player to their stored spawn, then counts down 30 seconds
 * before adding "go"; the console starts at once. While "go" is set, logins are limited and each
 * join freezes the player for 15 seconds. Each join also starts a 915-second session timer, and
 * strike levels are checked on every login.
 */
package varo.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class main  extends JavaPlugin implements Listener,CommandExecutor{
	/**
	 * Current world border size in blocks; the timer takes 50 per step and kill takes 200, with
	 * 500 as the floor.
	 */
	static int w = 2000;
	/**
	 * Names allowed to log in once "go" is set; filled from the stored "Players" string on enable
	 * and by add, and names are removed by kill and strikeprüf.
	 */
	public static ArrayList<String> players = new ArrayList<>();
	/**
	 * Used as a flag: the round counts as started while it contains "go".
	 */
	public static ArrayList<String> build = new ArrayList<>();
	public static File ordner = new File("plugins//Varo");
	public static File file = new File("plugins//Varo//striks.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	public static File file2 = new File("plugins//Varo//start.yml");
	/**
	 * Spawn coordinates keyed by player name plus X, Y or Z, and the boolean "On" that marks a
	 * started round across restarts.
	 */
	public static YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
	public void onEnable() {
		Bukkit.getWorld("world").getWorldBorder().setDamageAmount(1);
		Bukkit.getWorld("world").getWorldBorder().setSize(w);
		getCommand("add").setExecutor(new add());
		getCommand("setSpawn").setExecutor(new setspawn());
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				try {
					cfg.save(file);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
			if (!ordner.exists()) {
				ordner.mkdir();
			}
		}
		if (!file2.exists()) {
							try {
								file2.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
		// Saving cfg2 right away writes start.yml even before any spawn is set.
		try {
			cfg2.save(file2);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		getCommand("start").setExecutor(this);
		getCommand("strike").setExecutor(new strike());
		// Listeners at the same priority run in registration order, so chest's handlers run last
		// and decide for chests.
		getServer().getPluginManager().registerEvents(new kill(), this);
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new block(), this);
		getServer().getPluginManager().registerEvents(new chest(), this);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Shrink the world border by 50 every 12 hours until it reaches 500
		getServer().getScheduler().runTaskTimer(this, new Runnable() {
			
			@Override
			public void run() {
				// From 2000 the border reaches 500 after 30 steps, fewer after deaths.
				if (!(getW() == 500)) {
					setW(w-=50);
					Bukkit.getWorld("world").getWorldBorder().setSize(w, 10);
				}
			}
		}, 14400 * 60, 14400 * 60);
		 // Rebuilds the login list from the stored string: "x, y, " splits to x and y, since split
		 // drops trailing empty parts; an empty string gives one empty entry.
		 String[] s1= cfg.getString("Players", "").split(", ");
		 for (String s : s1) {
			 players.add(s);
		 }
		 // A round started before a restart stays started, because "On" is read back from
		 // start.yml.
		 if (cfg2.getBoolean("On")) {
			 build.add("go");
		 }
	}
	public void onDisable() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			cfg2.save(file2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@EventHandler
	public void onquit(PlayerQuitEvent e) {
		// A player who is dead when quitting gets no quit message; any other quit is announced as
		// a kick.
		if (!e.getPlayer().isDead()) {
		e.setQuitMessage("§d[MiniVARO]§3Der Spieler " + e.getPlayer().getName() + " wurde gekickt");
		} else {
		e.setQuitMessage(null);
		}
	}
	/**
	 * Only operators who are players get the countdown and the teleports; the console skips both.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			if (cmd.getName().equalsIgnoreCase("start")) {
				Player p = (Player) sender;
				if (sender.isOp()) {
					if (args.length == 0) {
						for (Player play : Bukkit.getOnlinePlayers()) {
							play.getInventory().clear();
							play.setOp(false);
							play.setGameMode(GameMode.SURVIVAL);
						 // Missing spawn keys read as 0.0, so a player without a /setSpawn entry
						 // goes to 0, 0, 0 in the sender's world.
						 double x = cfg2.getDouble(play.getName() + "X");
						 double y = cfg2.getDouble(play.getName() + "Y");
						 double z = cfg2.getDouble(play.getName() + "Z");
						 Location loc = new Location(p.getWorld(), x, y, z);
						 play.teleport(loc);
						 // Strike levels reset to 0 and "On" is stored, but neither file is saved
						 // here; both rely on a later save such as the one in onDisable.
						 cfg.set(play.getName(), 0);
						 cfg2.set("On", true);
						}
						// Countdown: announces at 30, 25, 20, 10 and 5..1 seconds, then starts
						getServer().getScheduler().runTaskTimer(this, new Runnable() {
							
							int s = 30;
							@Override
							public void run() {
								if (s == 30) {
									Bukkit.broadcastMessage("§d[MiniVARO]" + "§3Startet in " + s + " Sekunden.");
									s--;
								} else if (s == 29 || s == 28 || s == 27 || s == 26 || s == 24 || s == 23|| s == 22|| s == 21|| s == 19|| s == 18|| s == 17|| s == 16|| s == 15|| s == 14|| s == 13|| s == 12|| s == 11|| s == 9|| s == 8|| s == 7|| s == 6) {
									s--;
								} else if (s == 1) {
									Bukkit.broadcastMessage("§d[MiniVARO]§3Startet in einer Sekunde.");
									s--;
								} else if ( s > 0) {
									Bukkit.broadcastMessage("§d[MiniVARO]§3Startet in " + s + " Sekunden.");
									s--;
								} else if (s == 0) {
									// s goes to -1 before "go" is added, so no branch matches on
									// later runs and the timer stays scheduled but silent.
									s--;
									Bukkit.broadcastMessage("§d[MiniVARO]"+ " Ist gestartet");
									// "go" unlocks building and restricts logins to main.players and
									// operators.
									build.add("go");
								}
							}
						}, 20, 20);
						
					}
				}
			}
		} else if (sender instanceof ConsoleCommandSender) {
			// The console path has no operator check and sets "go" at once, without countdown,
			// teleport or inventory clearing.
			if (cmd.getName().equalsIgnoreCase("start")) {
				if (args.length == 0) {
					cfg2.set("On", true);
					build.add("go");
					Bukkit.broadcastMessage("§7[MiniVARO]" + " Ist gestartet");
				}
			}
		}
		return false;
}
	public static void setW(int w1) {
		w = w1;
	}
	public int getW() {
		return w;
	}
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage("§2Der Spieler §c" + p.getName() + " §2ist gejoint");
		p.sendMessage("§dDu bist nun für 15 sekunden geschützt");
		// Freezing applies only after the round has started; the 300-tick task below lifts it 15
		// seconds later and repeats every 2,000,000 ticks with no further effect.
		if (build.contains("go")) {
			join.frozen.add(p);
		}
		getServer().getScheduler().runTaskTimer(this, new Runnable() {
			
			@Override
			public void run() {
				join.frozen.remove(p);
			}
		}, 300, 2000000);
		// First runs at 18300 ticks (915 s after join), then every second until the kick, checking
		// entities within 20 blocks.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				boolean near = false;
				for (Entity ent : p.getNearbyEntities(20, 20, 20)) {
					if (ent != p && ent.getType() == EntityType.PLAYER) {
						near = true;
					}
				}	
				if (near) {
					p.sendMessage("§c[WARNUNG]Ein Spieler ist zu nahe.");
				} else {
					p.kickPlayer("§eZeit ist um");
					cancel();
				}
				
			}
		}.runTaskTimer(this, 18300, 20);
		// 17100 ticks is 855 seconds, one minute before the kick check at 915 s; the next message
		// at 17700 ticks comes at 885 s. cancel makes each of these one-shot.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				p.sendMessage("§2Du hast noch 1 Minute");
				cancel();
			}
		}.runTaskTimer(this, 17100 ,2020000);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				p.sendMessage("§2Du hast noch eine halbe Minute");
				cancel();
			}
		}.runTaskTimer(this, 17700 ,2020000);
		// Starts at 18240 ticks (912 s) and prints 3, 2, 1, 0. Each join counts down its own a.
		new BukkitRunnable() {
			
			int a = 4;
			@Override
			public void run() {
				if (!(a <= 0)) {
					a--;
					p.sendMessage("§2Du hast noch " + a + " Sekunde/n");
					} else {
				cancel();
					}
			}	
		}.runTaskTimer(this, 18240, 20);
	}
	/**
	 * strikeprüf applies stored strikes first; then, once "go" is set, only listed names and
	 * operators get in.
	 */
	@EventHandler
	public void onlogev(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		strikeprüf(p);
		if (build.contains("go")) {
			if (players.contains(p.getName()) || p.isOp()) {
				e.allow();
				
			} else {
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, "§cDu bist nicht zugelassen zu diesem projekt");
				// A refused name is set to strike level 4, so strikeprüf bans it on its next login
				// attempt.
				cfg.set(p.getName(), 4);
			}
		}
	}
	@EventHandler
	public void onmove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		if (join.frozen.contains(p)) {
			p.teleport(loc);
		}
	}
	@EventHandler
	public void ondam(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		// Only player damage is touched; for players the handler decides both ways, so it also
		// clears cancels set by earlier listeners.
		if (join.frozen.contains(p)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler
	public void oneinteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (join.frozen.contains(p)) {
			e.setCancelled(true);
		} else {
			// chest's interact check runs after this and decides for chests.
			e.setCancelled(false);
		}
	}
	@EventHandler
	public void ongm(PlayerGameModeChangeEvent e) {
		Player p = e.getPlayer();
		// A change to survival is allowed and any other mode is refused; the message below is sent
		// for every change.
		e.setCancelled(e.getNewGameMode() != GameMode.SURVIVAL);
		p.sendMessage("[§cMiniVARO]Du darfst deinen Spielmodus nicht ändern");
	}
	// Strike levels: 0-1 nothing, 2 clears inventory once, 4+ bans
	public static void strikeprüf(Player p) {
		// Level 3 records that the clear at 2 already happened. Negative values fall to the ban
		// branch. Changes here are saved when the plug-in is disabled.
		if (cfg.contains(p.getName())) {
			int s = cfg.getInt(p.getName());
			if (s == 0 || s == 1) {
			} else if (s == 2) {
				p.getInventory().clear();
				cfg.set(p.getName(), 3);
			} else if (s == 3) {
			} else {
				players.remove(p.getName());
				p.setBanned(true);
		}
		} else {
			cfg.set(p.getName(), 0);
		}
	}
}
