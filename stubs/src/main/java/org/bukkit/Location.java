// Stand-in for Bukkit's location: a world and a position.
package org.bukkit;

/**
 * toString prints bare "x y z", unlike Bukkit's labelled form.
 */
public record Location(World world, double x, double y, double z) {
	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
