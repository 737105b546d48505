/*
 * Gates block breaking and placing on the shared main.build list: until it holds "go", only
 * operators may break or place blocks; once it does, every player may. Each handler sets the
 * cancel flag both ways, so it also overrides earlier listeners' decisions.
 */
package varo.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class block implements Listener{

	@EventHandler
	public void onbuild(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (main.build.contains("go")) {
			if (p.isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(false);
			}
		} else {
			if (p.isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onbuildplace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (main.build.contains("go")) {
			if (p.isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(false);
			}
		} else {
			if (p.isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		}
	}
}
