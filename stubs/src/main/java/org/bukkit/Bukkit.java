// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	public static World getWorld(String name) {
		return name.equals("world") ? Server.world : null;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Server.online.values();
	}

	/** Online players only. */
	public static Player getPlayer(String name) {
		return Server.online.get(name);
	}

	public static void broadcastMessage(String message) {
		Server.print("broadcast: " + message);
	}
}
