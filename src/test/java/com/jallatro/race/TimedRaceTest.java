package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Program;

/** A timed race (race type 1) from the hall, driven slowly: the clock runs out, the race is lost and the pack is offered (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class TimedRaceTest {

	@Test
	public void timedRaceRunsOutOfTimeAndIsLost() throws Exception {
		Program p = RaceFlowTest.enterRace(1);
		assertEquals(1, RaceScreen2.raceType);
		p.frames(520);
		// Driven slowly to the end, so the clock runs out before the finish.
		p.crawlToTheEnd();
		// the clock ran the level's limit out; more time is offered, the player declines
		assertTrue(RaceScene.renewDialogShown);
		// The limit is scaled by frameDuration into beginTime's units.
		assertTrue(RaceScreen2.beginTime >= RaceScene.timeLimit * RaceScreen2.frameDuration);
		// Closing the offer of more time declines it, leaving the race lost.
		p.tap(RaceScreen2.closeButtonX + 16, RaceScreen2.closeButtonY + 16);
		assertEquals(2, RaceScreen2.gameState);
		// the lost race offers the pack, as a lost lap race does
		p.frames(400);
		assertTrue(RaceScreen2.dialogActive);
	}
}
