package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;

import testsupport.Program;

/** The destruction race (track 3, race type 3) from the hall, driven into the riders: the level's goal is met, the race is won and settled (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class DestructionRaceWonTest {

	@Test
	public void ridersKnockedOffToTheGoalWinTheDestructionRace() throws Exception {
		Program p = RaceFlowTest.enterRace(2);
		p.frames(520);
		// Read after the countdown and before the finish, so a higher balance later can only come
		// from the race's settlement.
		long gold = UserPrefs.getInstance().getGold();
		// The true argument drives into the riders, so enough are knocked off to reach
		// getHunterLimit.
		p.steerToTheFinish(true);
		assertTrue(RaceScreen3.rank >= GameActivity.currentLevel.getHunterLimit());
		assertEquals("won", 3, RaceScreen2.gameState);
		// 600 frames let the result screen settle the race before gold is read.
		p.frames(600);
		assertTrue("settled", UserPrefs.getInstance().getGold() > gold);
	}
}
