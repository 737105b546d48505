// Stand-in for Bukkit's player inventory.
package org.bukkit.inventory;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Holds no items; clear only prints.
 */
public class Inventory {
	final Player owner;

	public Inventory(Player owner) {
		this.owner = owner;
	}

	public void clear() {
		Server.print("inventory cleared " + owner.getName());
	}
}
