package com.jallatro.race;

/**
 * Settings of the current single race: how its hints pay out and the level it belongs to.
 */
public final class RaceConfig {
	public static int rewardMode;
	public static int levelId;
}
