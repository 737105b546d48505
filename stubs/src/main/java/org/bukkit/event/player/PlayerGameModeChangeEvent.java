// Stand-in for Bukkit's player event of that name.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerGameModeChangeEvent extends Event {
	public PlayerGameModeChangeEvent(Player player) {
		super(player, null);
	}
}
