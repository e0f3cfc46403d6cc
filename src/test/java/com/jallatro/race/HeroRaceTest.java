package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.client.GameManager;
import com.game.server.GameServerStandIn;
import com.game.state.StageConfig;

import testsupport.Program;

/**
 * PVP hero race from the hall: the rival from the game server (95) starts the multi race; a lost race's revenge offer is
 * declined and the quit confirmed, which sends the result (96, mode 1) and the server's reply settles it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroRaceTest {

	@Test
	public void heroRaceAgainstTheServer() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		try {
			Program p = enterPvpLobby();
			assertEquals(23, GameActivity.mode);
			startAgainstTheRival(p); // the rival (95)
			assertTrue(server.received.contains(95));
			assertEquals(1, GameView.mode);
			assertEquals(RaceScreen2.modeMulti, RaceScreen2.gameMode);
			p.frames(60);
			assertTrue(RaceScreen2.flag_);
			assertEquals(0, RaceScreen2.raceType); // a lap race against the one rival
			// paused (back): the restart place (restart is drawn in single races only) restarts nothing and keeps no press
			for (int i = 0; i < 100 && RaceScreen2.gameState != 1; i++)
				p.frames(10);
			p.key(KeyEvent.KEYCODE_BACK);
			assertEquals(5, RaceScreen2.gameState);
			p.frames(40);
			p.tap(RaceScreen2.pauseRestartX + 70, RaceScreen2.pauseRestartY + 30);
			assertFalse(RaceScreen2.pauseRestartTouched);
			p.tap(RaceScreen2.continueButtonX + 70, RaceScreen2.continueButtonY + 30);
			for (int i = 0; i < 150 && RaceScreen2.gameState != 2 && RaceScreen2.gameState != 3; i++)
				p.frames(100);
			assertEquals("the faster rival wins", 2, RaceScreen2.gameState);
			p.frames(400);
			assertTrue(RaceScreen2.dialogPending); // revenge offer
			p.tap(RaceScreen2.closeButtonX + 60, RaceScreen2.closeButtonY + 30);
			p.frames(2);
			assertTrue(RaceScreen2.quitDialog);
			assertTrue(!server.received.contains(96));
			p.tap(RaceScreen2.okButtonX + 60, RaceScreen2.okButtonY + 25); // quit: the result goes up
			for (int i = 0; i < 250 && !RaceScreen2.finishedFlag; i++) {
				p.frames(1);
				Thread.sleep(20);
			}
			assertTrue(server.received.contains(96));
			assertEquals("1", server.params.get(96).get("mode"));
			assertEquals("0", server.params.get(96).get("streak"));
			assertTrue(RaceScreen2.finishedFlag); // the server's reply settled the race
			assertEquals(0, UserPrefs.getInstance().getPvpWinCount());
		} finally {
			Program.stop(server);
		}
	}

	/** Starts the program with the player's own car (PVP races it) and goes to the PVP lobby: "race", "multi" (PVP login, 94). */
	static Program enterPvpLobby() throws Exception {
		Program p = Program.startReturningPlayer();
		p.frames(60);
		GameManager.unlockCar(1);
		p.tap(125, 90);
		p.tap(505, 90);
		return p;
	}

	/** The lobby's "race": the server's rival starts the race; its reply comes on the transport's thread pool. */
	static void startAgainstTheRival(Program p) throws Exception {
		p.tap(125, 90);
		for (int i = 0; i < 250 && GameView.mode != 1; i++)
			Thread.sleep(20);
	}

	@Test
	public void winStreakRewardsAreClaimed() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		try {
			Program p = enterPvpLobby(); // with the streak rewards
			for (int i = 0; i < 250 && StageConfig.getInstance().getItems().isEmpty(); i++)
				Thread.sleep(20);
			winInARow(2);
			long gold = UserPrefs.getInstance().getGold();
			claim(p);
			assertEquals("2", server.params.get(96).get("mode"));
			assertEquals(0, UserPrefs.getInstance().getPvpWinCount());
			assertEquals(gold + 200 + 300, UserPrefs.getInstance().getGold()); // the first two rewards of the streak
			winInARow(6); // more wins than the server's five rewards: all five are granted
			gold = UserPrefs.getInstance().getGold();
			claim(p);
			assertEquals(gold + 200 + 300 + 500, UserPrefs.getInstance().getGold());
		} finally {
			Program.stop(server);
		}
	}

	private static void winInARow(int wins) throws Exception {
		for (int w = 1; w <= wins; w++) {
			RaceScreen2.finishedFlag = false;
			GameManager.updatePvpWin(1); // a won hero race's result (startPvpUpload)
			for (int i = 0; i < 250 && !RaceScreen2.finishedFlag; i++)
				Thread.sleep(20);
			assertTrue(RaceScreen2.finishedFlag);
			assertEquals(w, GameActivity.selectedId);
		}
	}

	private static void claim(Program p) throws Exception {
		p.tap(505, 90); // streak: the claim (96, mode 2)
		for (int i = 0; i < 250 && UserPrefs.getInstance().getPvpWinCount() != 0; i++)
			Thread.sleep(20);
	}
}
