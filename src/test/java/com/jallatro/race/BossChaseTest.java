package com.jallatro.race;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Program;

/** The boss chase (track 4, race type 2) from the hall: it runs on until its boss rider is beaten (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class BossChaseTest {

	@Test
	public void bossChaseIsWonWhenItsBossRiderIsBeaten() throws Exception {
		Program p = RaceFlowTest.enterRace(3);
		// raceType 2 is the boss chase.
		assertEquals(2, RaceScreen2.raceType);
		p.frames(600);
		// the countdown is over and no boss rider is beaten: the chase goes on
		assertEquals(1, RaceScreen2.gameState);
		// rank 0 means no boss rider is beaten yet.
		assertEquals(0, RaceHud.rank);
		p.tap(RaceScreen2.btnCX + 20, RaceScreen2.btnCY + 20); // the missile
		for (int i = 0; i < 50 && RaceScreen2.gameState == 1; i++)
			p.frames(10);
		assertEquals(1, RaceHud.rank);
		// gameState 3 is the won end once rank reaches 1.
		assertEquals(3, RaceScreen2.gameState);
	}
}
