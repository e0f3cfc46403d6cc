package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.server.GameServerStandIn;
import com.jallatro.moto3d2.track.MainActivity;

import testsupport.Program;

/**
 * A won race's next level: a timed race (track 2) steered at full speed is won within its time;
 * with the server's result lottery switch off, the result's next level leads through the
 * post-race page to the next track's race (its own JVM: one race per process).
 */
@RunWith(RobolectricTestRunner.class)
public class NextLevelTest {
	/**
	 * Kept in a field so tearDown stops the server even when an assertion fails part way through.
	 */
	GameServerStandIn server;

	@After
	public void tearDown() {
		Program.stop(server);
	}

	@Test
	public void nextLevelAfterAWonTimedRaceRacesTheNextTrack() throws Exception {
		server = new GameServerStandIn();
		Program p = RaceFlowTest.enterRace(1);
		// 520 frames run the countdown out, as RaceAgain checks, before steering starts.
		p.frames(520);
		assertFalse(MainActivity.flagB);
		p.steerToTheFinish();
		assertEquals("won", 3, RaceScreen2.gameState);
		// Won within its time: the race's time stays below elapsedTime2.
		assertTrue(RaceScreen2.beginTime < RaceScreen2.elapsedTime2);
		// 400 frames let the result page and its buttons come up before the tap.
		p.frames(400);
		p.tap(RaceScreen2.buttonX2 + 444 + 70, RaceScreen2.buttonY2 + 30); // where drawButtons draws the next level
		assertEquals(0, GameView.mode);
		// The post-race page may show as either mode; both lead to the race tap below.
		assertTrue(GameActivity.mode == 34 || GameActivity.mode == 35);
		p.tap(125, 90); // race
		RaceAgain.assertCountsDownAndRuns(p, 3);
	}
}
