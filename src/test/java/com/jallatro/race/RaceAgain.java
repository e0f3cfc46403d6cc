package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import testsupport.Program;

/** What a race started again shows: a race on the track, loaded, counted down and then run by the player. */
final class RaceAgain {
	static void assertCountsDownAndRuns(Program p, int trackId) {
		assertEquals(1, GameView.mode);
		assertEquals(trackId, GameActivity.currentLevel.getTrackId());
		// Two frames in, the race is loading and the countdown has not started (lastState below
		// 0).
		p.frames(2);
		assertTrue(RaceScreen2.flag_);
		assertTrue(PlayTimer.lastState < 0);
		// 520 frames cover the countdown.
		p.frames(520);
		assertTrue(PlayTimer.lastState >= 0);
		assertEquals(1, RaceScreen2.gameState);
		// The car's place is taken, then 60 frames must move it in x or z.
		float x = RaceScreen2.playerCar.getTransformedCenter().x, z = RaceScreen2.playerCar.getTransformedCenter().z;
		p.frames(60);
		assertTrue(x != RaceScreen2.playerCar.getTransformedCenter().x || z != RaceScreen2.playerCar.getTransformedCenter().z);
	}
}
