/*
 * Stores the operator's current position as the spawn for the name in args[0], under that name
 * plus X, Y and Z in start.yml, which main's /start reads to teleport each online player. The name
 * is not checked, and senders that are not players get no reply.
 */
package varo.main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setspawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.isOp()) {
				if (cmd.getName().equalsIgnoreCase("setspawn")) {
					if (args.length ==1) {
						main.cfg2.set(args[0] + "X", p.getLocation().getX());
						main.cfg2.set(args[0] + "Y", p.getLocation().getY());
						main.cfg2.set(args[0] + "Z", p.getLocation().getZ());
						try {
							main.cfg2.save(main.file2);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						p.sendMessage("Verwende /setSpawn [Player]");
					}
				}
			}
		}
		return true;
	}

}
