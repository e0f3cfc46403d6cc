package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.game.server.GameServerStandIn;
import com.game.state.RecentHistory;
import com.jallatro.tools.GameConfig;

import testsupport.Program;

/**
 * PVP from the hall: the PVP login (94), then the speed challenge's rival from the game server (97) starts the multi race;
 * its score against the rival's points is sent at the end (98) and the server's reply pays the win.
 */
@RunWith(RobolectricTestRunner.class)
public class PvpSpeedChallengeTest {

	@Test
	public void speedChallengeAgainstTheServer() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		// The finally stops the server even when an assertion fails.
		try {
			Program p = HeroRaceTest.enterPvpLobby();
			p.tap(315, 90); // speed
			assertEquals(24, GameActivity.mode);
			HeroRaceTest.startAgainstTheRival(p); // the rival (97)
			assertTrue(server.received.contains(94));
			assertTrue(server.received.contains(97));
			assertEquals(1, GameView.mode);
			assertEquals(RaceScreen2.modeMulti, RaceScreen2.gameMode);
			assertEquals(1050, GameActivity.me.getPoint());
			// Read before the race, so the 300 paid at the end is counted exactly.
			int diamonds = UserPrefs.getInstance().getDiamond();
			p.frames(60);
			assertTrue(RaceScreen2.flag_);
			assertEquals(3, RaceScreen2.raceType);
			p.steerToTheFinish(true); // into the riders: a knocked-off rider is placed again
			assertEquals(3, RaceScreen2.gameState);
			// The settlement waits on the server's reply, which frames alone do not wait for; each
			// round also sleeps 20 ms, ending when finishedFlag is set or after 500 rounds.
			for (int i = 0; i < 500 && !RaceScreen2.finishedFlag; i++) {
				p.frames(1);
				Thread.sleep(20);
			}
			assertTrue(server.received.contains(98));
			assertTrue(GameConfig.pvpScore > GameActivity.me.getPoint());
			assertEquals(diamonds + 300, UserPrefs.getInstance().getDiamond()); // a win pays 300 diamonds
			// This race is the only entry in the recent history.
			assertEquals(1, RecentHistory.getInstance().getRecentHistory().size());
		} finally {
			server.stop();
		}
	}
}
