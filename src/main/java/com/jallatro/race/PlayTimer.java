/*
 * Holds static race timing state shared through the renderer hierarchy. updateElapsed derives
 * elapsed race time from the wall clock, leaving out the time spent while the game state is 5 and
 * updating only while it is 1.
 */
package com.jallatro.race;

/**
 * PlayTimer
 * 负责计时
 */
public abstract class PlayTimer extends GameRenderer {
	public static int stage = 0;

	public static int tick = 0;
	public static int frame = 0;
	public static long frameTime = 0L;
	public static int interval = 1000;
	public static int counter = 0;

	public static int lastState = -1;

	public static long startTime = System.currentTimeMillis();
	public static long lastTime = System.currentTimeMillis();
	public static long totalTime = 0L;
	/**
	 * Serves as the clock value that elapsed time is measured from: it is set to the current time
	 * on first use, then moved later by the length of each pause.
	 */
	protected static long pausedTotal = 0;
	public static long elapsedMs = 0;
	protected static int elapsedMinutes = 0;
	protected static int elapsedSeconds = 0;
	protected static int elapsedTenths = 0;
	/**
	 * -1 means no pause is in progress.
	 */
	protected static long pauseStart = -1;
	public static float ratio;

	public static void updateElapsed() {
		if (pausedTotal == 0) {
			pauseStart = -1;
			pausedTotal = System.currentTimeMillis();
		}
		long now = System.currentTimeMillis();
		if (RaceScreen2.getGameState() == 5 && pauseStart < 0) {
			pauseStart = System.currentTimeMillis();
		} else if (RaceScreen2.getGameState() == 1 && pauseStart > 0) {
			pausedTotal += System.currentTimeMillis() - pauseStart;
			pauseStart = -1;
		}
		if (RaceScreen2.getGameState() == 1) {
			// Example: start at T, pause for 3000 ms, then call at T+10000 to get elapsedMs 7000,
			// which is 0 minutes, 7 seconds and 70 tenths. Tenths counts the total, not the
			// remainder.
			elapsedMs = now - pausedTotal;
		}
		elapsedMinutes = (int) (elapsedMs / 1000L / 60.0);
		elapsedSeconds = ((int) (elapsedMs / 1000.0)) % 60;
		elapsedTenths = (int) (elapsedMs / 100.0);
	}
}
