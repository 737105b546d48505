package varo.main;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class join {
	/**
	 * Players in frozen cannot move, take damage or interact.
	 */
	public static ArrayList<Player> frozen = new ArrayList<>();
}
