package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import testsupport.Program;

/** A timed race (race type 1) from the hall, steered at full speed: the lap is done in time and the race is won (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class TimedRaceWonTest {

	@Test
	public void fullSpeedDriveWinsTheTimedRace() throws Exception {
		Program p = RaceFlowTest.enterRace(1);
		p.frames(520);
		p.steerToTheFinish();
		assertEquals("won", 3, RaceScreen2.gameState);
		assertTrue(RaceScreen2.beginTime < RaceScreen2.elapsedTime2);
	}
}
