// Stand-in for Bukkit's login event; the message is the reason a login is refused.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {
	public enum Result {
		KICK_FULL
	}

	public PlayerLoginEvent(Player player) {
		super(player, null);
	}

	public void allow() {
		message = null;
	}

	public void disallow(Result result, String message) {
		this.message = message;
	}
}
