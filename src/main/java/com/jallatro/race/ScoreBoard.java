package com.jallatro.race;

/**
 * Opponents the player knocked out in the current race.
 */
public final class ScoreBoard {
	/**
	 * Kept across races until setKills writes a new count.
	 */
	private static int kills;

	public static int getKills() {
		return kills;
	}

	public static void setKills(int count) {
		kills = count;
	}
}
