// Stand-in for Bukkit's console sender, an operator.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	public boolean isOp() {
		return true;
	}

	public void sendMessage(String message) {
		Server.print("to console: " + message);
	}
}
