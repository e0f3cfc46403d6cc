package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.client.GameManager;

import testsupport.Program;

/** The bounty race (track 401) from the pick screen: it takes one ticket, and without one it isn't entered. */
@RunWith(RobolectricTestRunner.class)
public class BountyRaceTest {

	@Test
	public void bountyRaceTakesATicket() throws Exception {
		Program p = Program.startReturningPlayer();
		p.frames(60);
		GameManager.getInstance().getTrackRecord(1);
		p.tap(125, 90); // race
		p.tap(125, 190); // bounty, without a ticket
		assertEquals(0, GameView.mode);
		assertEquals(20, GameActivity.mode);
		UserPrefs.getInstance().putInt("userTickets", 1);
		p.tap(125, 190); // bounty
		assertEquals(0, UserPrefs.getInstance().getTickets());
		assertEquals(1, GameView.mode);
		assertEquals(401, GameActivity.track.getId());
		p.frames(60);
		assertTrue(RaceScreen2.flag_);
	}
}
