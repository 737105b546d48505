package varo.main;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class join {
	public static int a = 4;
	/**
	 * Players in mve cannot move, take damage or interact. a is one counter shared by all joins.
	 */
	public static ArrayList<Player> mve = new ArrayList<>();
}
