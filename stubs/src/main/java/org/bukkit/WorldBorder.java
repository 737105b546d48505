// Stand-in for Bukkit's world border.
package org.bukkit;

/**
 * Size changes at once, even with seconds given.
 */
public class WorldBorder {
	double size, damage;

	public void setDamageAmount(double damage) {
		this.damage = damage;
	}

	public void setSize(double size) {
		setSize(size, 0);
	}

	public void setSize(double size, long seconds) {
		this.size = size;
		Server.print("border " + size + (seconds > 0 ? " in " + seconds + " s" : ""));
	}
}
