package varo.main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Registers a name for the round: strike count 0, the stored "Players" list and the in-memory
 * login list main.players. The name is not checked against online players.
 */
public class add implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			if (sender.isOp()) {
				if (cmd.getName().equalsIgnoreCase("add")) {
					if (args.length ==1) {
						main.cfg.set(args[0], 0);
						// Player list is stored as a ", "-separated string
						main.cfg.set("Players", main.cfg.getString("Players", "") + args[0] +", ");
						try {
							main.cfg.save(main.file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						main.players.add(args[0]);
					} else {
						sender.sendMessage("Verwende /add [Player]");
					}
				}
			}
		} else if (sender instanceof ConsoleCommandSender) {
			if (sender.isOp()) {
				if (cmd.getName().equalsIgnoreCase("add")) {
					if (args.length ==1) {
						main.cfg.set(args[0], 0);
						main.cfg.set("Players", main.cfg.getString("Players", "") + args[0] +", ");
						try {
							main.cfg.save(main.file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						main.players.add(args[0]);
					} else {
						sender.sendMessage("Verwende /add [Player]");
					}
				}
			}														
		}
		return true;
	}

}
