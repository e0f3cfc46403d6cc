package com.jallatro.race;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Program;

/** The pause menu's restart: the same track's race again (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class PauseRestartTest {

	@Test
	public void pauseMenusRestartRacesTheSameTrackAgain() throws Exception {
		Program p = RaceFlowTest.enterRace(0);
		p.frames(600);
		// The tap at (760, 40) pauses the race, state 5.
		p.tap(760, 40);
		assertEquals(5, RaceScreen2.gameState);
		// 40 frames let the pause menu's buttons appear before they are tapped.
		p.frames(40);
		p.tap(RaceScreen2.pauseRestartX + 70, RaceScreen2.pauseRestartY + 30);
		// enterRace(0) raced track 1 + 0, so the restart must load track 1.
		RaceAgain.assertCountsDownAndRuns(p, 1);
	}
}
