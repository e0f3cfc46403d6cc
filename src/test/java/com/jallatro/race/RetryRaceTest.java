package com.jallatro.race;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.client.GameManager;

import testsupport.Program;

/** A lost race's retry from its result: the same track's race again (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class RetryRaceTest {

	@Test
	public void retryAfterALostRaceRacesTheSameTrackAgain() throws Exception {
		Program p = RaceFlowTest.enterRace(0);
		GameManager.setUserGuide(3); // he has seen the first loss's offer before
		// 520 frames run the countdown out before the race is left to run on.
		p.frames(520);
		for (int i = 0; i < 150 && RaceScreen2.gameState == 1; i++)
			p.frames(100);
		// State 2 is the lost race, as TimedRaceTest also finds.
		assertEquals(2, RaceScreen2.gameState);
		p.frames(400);
		if (RaceScreen2.dialogActive)
			p.tap(RaceScreen2.closeButtonX + 15, RaceScreen2.closeButtonY + 15);
		// The result's second button, 407 right of the first: retry.
		p.tap(RaceScreen2.buttonX2 + 407 + 70, RaceScreen2.buttonY2 + 30);
		// enterRace(0) raced track 1, so the retry must race track 1 again.
		RaceAgain.assertCountsDownAndRuns(p, 1);
	}
}
