/*
 * Locks chests to their owner: the first chest a player places is recorded as block coordinates in
 * chest.yml under the player's name plus X, Y and Z. Breaking or opening any chest is then allowed
 * only when it stands at the player's recorded coordinates; a player with no record is refused
 * with a message, and a mismatch is refused silently.
 */
package varo.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class chest implements Listener{
	/**
	 * chest.yml is loaded into cfgc once, when the class loads; the constructor only creates the
	 * file when it is missing, so a new file starts as an empty configuration.
	 */
	public static File chest = new File("plugins//Varo//chest.yml");
	public static YamlConfiguration cfgc = YamlConfiguration.loadConfiguration(chest);
	public chest() {
		if (!chest.exists()) {
			try {
				chest.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	@EventHandler
	public void onplacechest(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (e.getBlock().getState() instanceof Chest) {
			Chest c = (Chest) e.getBlock().getState();
			// The isCancelled check keeps a chest refused by block's handler, which runs earlier,
			// from being recorded; the contains check keeps only the first chest per player.
			if (!e.isCancelled() && !cfgc.contains(p.getName() + "X")) {
				cfgc.set(p.getName() + "X", c.getLocation().getBlockX());
				cfgc.set(p.getName() + "Y", c.getLocation().getBlockY());
				cfgc.set(p.getName() + "Z", c.getLocation().getBlockZ());
				try {
					cfgc.save(chest);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				}
			}
		}
	@EventHandler
	public void onbreakchest(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (e.getBlock().getState() instanceof Chest) {
			Chest c = (Chest) e.getBlock().getState();
				if (cfgc.contains(p.getName()+"X")) {
					Location pl = c.getLocation();
					int x = cfgc.getInt(p.getName()+"X");
					int y = cfgc.getInt(p.getName()+"Y");
					int z = cfgc.getInt(p.getName()+"Z");
					Location cl = new Location(p.getWorld(), x, y, z);
					// Both locations carry whole-block coordinates and zero yaw and pitch, so
					// equals matches exactly when this is the stored block.
					if (cl.equals(pl)) {
						e.setCancelled(false);
					}  else {
						e.setCancelled(true);
					} 
				} else {
					e.setCancelled(true);
					p.sendMessage("Diese Kiste ist gechützt");
				}	
			}
		}
	@EventHandler
	public void oninteractchest(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getClickedBlock() != null && e.getClickedBlock().getState() instanceof Chest) {
			Chest c = (Chest) e.getClickedBlock().getState();
				if (cfgc.contains(p.getName()+"X")) {
					Location pl = c.getLocation();
					int x = cfgc.getInt(p.getName()+"X");
					int y = cfgc.getInt(p.getName()+"Y");
					int z = cfgc.getInt(p.getName()+"Z");
					Location cl = new Location(p.getWorld(), x, y, z);
					if (cl.equals(pl)) {
						e.setCancelled(false);
					}  else {
						e.setCancelled(true);
					} 
				} else {
					e.setCancelled(true);
					p.sendMessage("Diese Kiste ist gechützt");
				}	
			}
		}
	}
