// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command plugin.yml declares, whatever the case of the name. */
	public Command getCommand(String name) {
		return Server.commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return Server.server;
	}
}
