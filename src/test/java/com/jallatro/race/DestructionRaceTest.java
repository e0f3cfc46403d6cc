package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Program;

/** The destruction race (track 3, race type 3) from the hall: when its time is up with fewer riders knocked off than its goal, it is not won (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class DestructionRaceTest {

	@Test
	public void destructionRaceWithTooFewKnockOffsIsNotWon() throws Exception {
		// Index 2 is the destruction race; raceType 3 confirms it.
		Program p = RaceFlowTest.enterRace(2);
		assertEquals(3, RaceScreen2.raceType);
		p.frames(520);
		// Driving behind the riders knocks off too few of them before the time runs out.
		p.crawlToTheEnd(); // behind the riders
		// the time is up below the level's goal: more time is offered, the player declines
		assertTrue(RaceScreen2.beginTime > RaceScreen2.timeThreshold);
		assertTrue(RaceScreen3.rank < GameActivity.currentLevel.getHunterLimit());
		assertEquals(5, RaceScreen2.gameState);
		assertTrue(RaceScreen3.racing);
		// Closing the offer declines the extra time; gameState 2 is the lost race.
		p.tap(RaceScreen2.closeButtonX + 16, RaceScreen2.closeButtonY + 16);
		assertEquals(2, RaceScreen2.gameState);
	}
}
