package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.app.model.MotoBhReward;
import com.client.GameManager;
import com.game.server.GameServerStandIn;

import testsupport.Program;

/**
 * The bounty race (track 401) from the pick screen: it takes one ticket, and without one it isn't
 * entered; driven into the riders, it ends when its time is up and its settlement grants the
 * reward tier of the knock-offs once (the server's result lottery switch off; its own JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class BountyRaceTest {
	GameServerStandIn server;

	@After
	public void tearDown() {
		Program.stop(server);
	}

	@Test
	public void bountyRaceTakesATicketAndGrantsItsKnockOffTierOnce() throws Exception {
		server = new GameServerStandIn();
		Program p = Program.startReturningPlayer();
		p.frames(60);
		GameManager.getInstance().unlockCar(1);
		p.tap(125, 90); // race
		p.tap(125, 190); // bounty, without a ticket
		// Without a ticket the pick screen stays: GameView mode 0, GameActivity mode 20.
		assertEquals(0, GameView.mode);
		assertEquals(20, GameActivity.mode);
		// Two tickets, one for each race below.
		UserPrefs.getInstance().putInt("userTickets", 2);
		p.tap(125, 190); // bounty
		assertEquals(1, UserPrefs.getInstance().getTickets());
		assertEquals(1, GameView.mode);
		assertEquals(401, GameActivity.track.getId());
		MotoBhReward first = driveIntoTheRiders(p);
		assertNotNull("the knock-offs' tier is granted", first);
		// A granted tier never asks for more knock-offs than the race made (RaceScreen3.rank).
		assertTrue(first.getKoNum() <= RaceScreen3.rank);
		assertTrue(UserPrefs.getInstance().isMotoBhReward(first.getKoNum()));
		// The knock-off count reached the server as "point" on request 112.
		assertEquals("reported", RaceScreen3.rank + "", server.params.get(112).get("point"));
		assertTrue("shown on the result", GameActivity.prizeShown);
		p.tap(RaceScreen2.buttonX2 + 70, RaceScreen2.buttonY2 + 30); // the hall
		p.tap(125, 90); // race
		p.tap(125, 190); // bounty, the second ticket
		assertEquals(0, UserPrefs.getInstance().getTickets());
		MotoBhReward second = driveIntoTheRiders(p);
		// The second race must not grant the same tier again, though it may grant another.
		assertTrue("that tier is granted no more", second == null || second.getKoNum() != first.getKoNum());
		assertTrue("the second race pays its own knock-offs", RaceScreen2.split2 <= RaceScreen3.rank);
	}

	/** A bounty race driven into the riders until its time is up, and settled: the reward tier its settlement granted. */
	private static MotoBhReward driveIntoTheRiders(Program p) throws Exception {
		p.frames(520);
		assertEquals(3, RaceScreen2.raceType);
		assertEquals(RaceScreen2.modeSingle, RaceScreen2.gameMode);
		p.steerToTheFinish(true);
		assertEquals(3, RaceScreen2.gameState);
		p.frames(600);
		// bonusReward is a private static, read by reflection; it is null when no tier was
		// granted.
		Field reward = RaceScreen2.class.getDeclaredField("bonusReward");
		reward.setAccessible(true);
		return (MotoBhReward) reward.get(null);
	}
}
