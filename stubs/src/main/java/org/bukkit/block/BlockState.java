// Stand-in for Bukkit's block state.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
	final Location location;

	public BlockState(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
