package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.state.InventoryStore;
import com.jallatro.game.StageActor;

import testsupport.Program;

/** The race's props from the hall: a boost (a second finger's), and a missile that hits the rival ahead (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class RacePropsTest {

	@Test
	public void boostAndAMissileThatHitsTheRivalAhead() throws Exception {
		Program p = RaceFlowTest.enterRace(0);
		p.frames(520);
		int stock = InventoryStore.getInstance().getCount(1);
		int boosts = RaceScreen2.boostCount;
		// the boost pressed by a second finger while the first steers
		p.touch(MotionEvent.ACTION_DOWN, 200, 150);
		p.secondTouch(200, 150, RaceScreen2.boostX + 35, RaceScreen2.boostY + 35);
		p.touch(MotionEvent.ACTION_UP, 200, 150);
		p.frames(1);
		assertEquals(boosts - 1, RaceScreen2.boostCount);
		for (int i = 0; i < 400 && !RaceScreen2.buyButton.chainActive; i++)
			p.frames(10);
		p.tap(RaceScreen2.attackX + 60, RaceScreen2.attackY + 55);
		StageActor rival = RaceScreen2.cars[RaceScreen2.targetIndex];
		for (int i = 0; i < 60 && RaceScreen2.targetIndex != 100; i++)
			p.frames(5);
		// hit: the marker over the rival shows and it crashes
		assertTrue(rival.getFrontActor().getVisibility());
		assertTrue(rival.crashTimer > 0);
		assertEquals(stock - 1, InventoryStore.getInstance().getCount(1));
	}
}
