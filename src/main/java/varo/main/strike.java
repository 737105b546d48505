/*
 * Raises an online player's strike level by one and saves striks.yml; the effects come from
 * main.strikeprüf at that player's next login.
 */
package varo.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class strike implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			if (sender.isOp()) {
				if (cmd.getName().equalsIgnoreCase("strike")) {
					// Both checks pass only for exactly one argument.
					if (!((args.length < 1) | (args.length > 1))) {
						if (args.length == 1) {
							Player target = Bukkit.getPlayer(args[0]);
							if (!(target==null)) {
								 // A missing entry reads as 0, so a first strike stores 1; a
								 // second stores 2, which clears the inventory once at the next
								 // login.
								 main.cfg.set(target.getName(), main.cfg.getInt(target.getName()) + 1);
								 try {
									main.cfg.save(main.file);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			
		} else if (!((args.length < 1) | (args.length > 1))) {
			if (args.length == 1) {
				Player target = Bukkit.getPlayer(args[0]);
				if (!(target==null)) {
					 main.cfg.set(target.getName(), main.cfg.getInt(target.getName()) + 1);
					 try {
						main.cfg.save(main.file);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return false;
	}

}
