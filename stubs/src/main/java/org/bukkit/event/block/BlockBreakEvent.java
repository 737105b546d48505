// Stand-in for Bukkit's block break event.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Takes player before block, reversing Bukkit's constructor.
 */
public class BlockBreakEvent extends Event {
	final Block block;

	public BlockBreakEvent(Player player, Block block) {
		super(player, null);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
