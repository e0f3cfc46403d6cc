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
 * A won race's next level: the boss chase (track 4) won, with the server's result lottery switch
 * off, the post-race page, then the next track's race (its own JVM: one race per process).
 */
@RunWith(RobolectricTestRunner.class)
public class NextLevelTest {
	GameServerStandIn server;

	@After
	public void tearDown() {
		Program.stop(server);
	}

	@Test
	public void nextLevelAfterAWonRaceRacesTheNextTrack() throws Exception {
		server = new GameServerStandIn();
		Program p = RaceFlowTest.enterRace(3);
		p.frames(600);
		assertFalse(MainActivity.flagB);
		p.tap(RaceScreen2.btnCX + 20, RaceScreen2.btnCY + 20); // the missile beats the boss rider
		for (int i = 0; i < 50 && RaceScreen2.gameState == 1; i++)
			p.frames(10);
		assertEquals("won", 3, RaceScreen2.gameState);
		p.frames(400);
		p.tap(RaceScreen2.buttonX2 + 444 + 70, RaceScreen2.buttonY2 + 30);
		assertEquals(0, GameView.mode);
		assertTrue(GameActivity.mode == 34 || GameActivity.mode == 35);
		p.tap(125, 90); // race
		RaceAgain.assertCountsDownAndRuns(p, 5);
	}
}
