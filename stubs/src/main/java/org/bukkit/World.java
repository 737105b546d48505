// Stand-in for Bukkit's world: its border and the blocks placed in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	final WorldBorder border = new WorldBorder();
	public final Map<Location, String> blocks = new HashMap<>();

	public WorldBorder getWorldBorder() {
		return border;
	}

	public Block getBlockAt(Location l) {
		return new Block(l, blocks.getOrDefault(l, "air"));
	}
}
