package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.client.GameManager;
import com.game.server.GameServerStandIn;

import testsupport.Program;

/** PVP from the hall: the PVP login (94), then the speed challenge's rival from the game server (97) starts the multi race. */
@RunWith(RobolectricTestRunner.class)
public class PvpSpeedChallengeTest {

	@Test
	public void speedChallengeAgainstTheServer() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		try {
			Program p = Program.start();
			p.frames(20);
			GameManager.getTrackRecord(1); // PVP races the player's own car
			p.tap(125, 90); // race
			p.tap(505, 90); // multi: PVP login (94)
			p.tap(315, 90); // speed
			assertEquals(24, GameActivity.mode);
			p.tap(125, 90); // race: the rival (97)
			for (int i = 0; i < 250 && GameView.mode != 1; i++)
				Thread.sleep(20); // the reply comes on the transport's thread pool
			assertTrue(server.received.contains(94));
			assertTrue(server.received.contains(97));
			assertEquals(1, GameView.mode);
			assertEquals(RaceScreen2.modeMulti, RaceScreen2.gameMode);
			assertEquals(1050, GameActivity.me.getPoint());
			// TODO(issue 14): once the race loads (GameConfig.raceParams), drive it to the finish:
			// the settlement sends 98 and DuelHandler's reward lands in the stores
		} finally {
			server.stop();
			GameView.mode = 0; // the race isn't loaded here; later tests start in the menu
			GameActivity.currentLevel = null;
			RaceScreen2.setMode(RaceScreen2.modeSingle);
			RaceScreen2.raceType = 0;
			GameActivity.mode = 6;
		}
	}
}
