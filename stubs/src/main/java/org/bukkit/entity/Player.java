// Stand-in for Bukkit's player: name, op flag, location, game mode, inventory, killer, dead and banned flags.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps state in fields and prints each action instead of acting on a client. Unlike Bukkit's
 * Player interface, teleport returns nothing and sets the teleported flag, and getNearbyEntities
 * finds only other online players.
 */
public class Player implements Entity, CommandSender {
	final String name;
	final Inventory inventory = new Inventory(this);
	GameMode mode = GameMode.SURVIVAL;
	boolean op;
	public Location location = new Location(Server.world, 0, 64, 0);
	public Player killer;
	public boolean dead, banned, teleported;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
		Server.print((op ? "op " : "deop ") + name);
	}

	public void sendMessage(String message) {
		Server.print("to " + name + ": " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Fires the change event, then changes the mode unless it was cancelled; nothing when unchanged. */
	public void setGameMode(GameMode mode) {
		if (mode != this.mode && !Server.server.getPluginManager().callEvent(new PlayerGameModeChangeEvent(this, mode)).isCancelled()) {
			this.mode = mode;
			Server.print("gamemode " + name + " " + mode);
		}
	}

	public void teleport(Location to) {
		location = to;
		teleported = true;
		Server.print("teleport " + name + " " + to);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** The other online players within the box. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Player o : Server.online.values()) {
			Location l = o.location;
			if (o != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(o);
			}
		}
		return near;
	}

	/** Disconnects an online player; nothing for one no longer online. */
	public void kickPlayer(String reason) {
		if (Server.online.get(name) == this) {
			Server.print("kick " + name + ": " + reason);
			Server.leave(this);
		}
	}

	public boolean isDead() {
		return dead;
	}

	public Player getKiller() {
		return killer;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
		Server.print((banned ? "ban " : "unban ") + name);
	}
}
