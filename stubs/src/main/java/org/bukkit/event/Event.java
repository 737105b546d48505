// Stand-in for Bukkit's event base: the player, the cancelled flag and the message the event shows.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	final Player player;
	boolean cancelled;
	public String message;

	public Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
