// Stand-in for Bukkit's damage event; here only players take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public EntityDamageEvent(Player player) {
		super(player, null);
	}

	public Entity getEntity() {
		return getPlayer();
	}
}
