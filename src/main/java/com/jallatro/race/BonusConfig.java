package com.jallatro.race;

/**
 * First id of the track bonus items; the bonus offset is added to it.
 */
public final class BonusConfig {
	/**
	 * Bonus item id = baseId + offset: baseId 100 with offset 3 gives 103.
	 */
	public static int baseId;
}
