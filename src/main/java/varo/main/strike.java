package varo.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class strike implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if (sender instanceof Player) {
			if (sender.isOp()) {
				if (cmd.getName().equalsIgnoreCase("strike")) {
					// This negated range test passes only for exactly one argument.
					if (!((args.length < 1) | (args.length > 1))) {
						if (args.length == 1) {
							// Bukkit.getPlayer finds only online players, so offline names are
							// ignored without a message.
							Player terget = Bukkit.getPlayer(args[0]);
							if (!(terget==null)) {
								// A missing entry reads as 0, so the first strike stores 1.
								// Effects apply at the next login via strikeprüf.
								int s = main.cfg.getInt(terget.getName());
								 main.cfg.set(terget.getName(), (s+=1));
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
				Player terget = Bukkit.getPlayer(args[0]);
				if (!(terget==null)) {
					int s = main.cfg.getInt(terget.getName());
					 main.cfg.set(terget.getName(), (s+=1));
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
