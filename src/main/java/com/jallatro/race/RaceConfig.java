package com.jallatro.race;

/**
 * Settings of the current single race: the level it belongs to.
 */
public final class RaceConfig {
	/**
	 * Static, so one value per process; each new race setup overwrites it.
	 */
	public static int levelId;
}
