// Stand-in for Bukkit's interact event.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
	final Block clicked;

	public PlayerInteractEvent(Player player, Block clicked) {
		super(player, null);
		this.clicked = clicked;
	}

	/** Null where air was clicked. */
	public Block getClickedBlock() {
		return clicked;
	}
}
