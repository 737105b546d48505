/*
 * Treats a death as elimination: it sets the death message, broadcasts, kicks and bans the player,
 * drops the name from main.players and stores strike level 4 in striks.yml.
 */
package varo.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class kill implements Listener {
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if (p.getKiller() instanceof Player) {
			e.setDeathMessage("§b" + p.getName() + " §cwurde von §b" + p.getKiller().getName() + " §cgetötet!");
		} else {
			e.setDeathMessage("§b" + p.getName() + " §cist gestorben");
		}
		Bukkit.broadcastMessage("§cDer Spieler §b"+ p.getName() + "§c" + " ist ausgeschieden");
		p.kickPlayer("§dDu gestorben und bist nun ausgeschieden");
		main.players.remove(p.getName());
		// Each death takes 200 off main's border value, down to 500.
		main.setW(Math.max(main.w - 200, 500));
		p.setBanned(true);
		main.cfg.set(p.getName(), 4);
		try {
			main.cfg.save(main.file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
