// Stand-in for Bukkit's player event of that name.
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerGameModeChangeEvent extends Event {
	final GameMode mode;

	public PlayerGameModeChangeEvent(Player player, GameMode mode) {
		super(player, null);
		this.mode = mode;
	}

	public GameMode getNewGameMode() {
		return mode;
	}
}
