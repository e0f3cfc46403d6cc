package com.jallatro.race;

/**
 * Settings of an ambush race (race type 1). The timings are in frame units; load() takes the
 * rank to reach and the time limit (seconds, the one the timed HUD shows) from the current level.
 */
public final class AmbushConfig {
	public static int startDelayUnits;
	public static int durationUnits;
	public static int targetRank;

	/**
	 * Needs GameActivity.currentLevel to be set first, as applyLevel does. startDelayUnits is left
	 * unchanged.
	 */
	public static void load() {
		targetRank = GameActivity.currentLevel.getTargetRank();
		durationUnits = GameActivity.currentLevel.getTimeLimit();
	}
}
