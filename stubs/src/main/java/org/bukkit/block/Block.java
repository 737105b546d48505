// Stand-in for Bukkit's block: a type at a location.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	final Location location;
	public final String type;

	public Block(Location location, String type) {
		this.location = location;
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	public BlockState getState() {
		return type.equals("chest") ? new Chest(location) : new BlockState(location);
	}
}
