// Stand-in for Bukkit's block place event.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Takes only player and block, unlike Bukkit's longer constructor.
 */
public class BlockPlaceEvent extends Event {
	final Block block;

	public BlockPlaceEvent(Player player, Block block) {
		super(player, null);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
