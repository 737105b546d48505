// Stand-in for Bukkit's chest state.
package org.bukkit.block;

import org.bukkit.Location;

public class Chest extends BlockState {
	public Chest(Location location) {
		super(location);
	}
}
