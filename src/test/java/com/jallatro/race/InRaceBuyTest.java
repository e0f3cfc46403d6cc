package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.game.state.InventoryStore;

import testsupport.Program;

/** The in-race buy of boosts from the hall: paid for with too few diamonds, bought with 200 (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class InRaceBuyTest {

	@Test
	public void boostsAreBoughtWithDiamondsOrGoToThePayPath() throws Exception {
		Program p = RaceFlowTest.enterRace(0);
		p.frames(520);
		// Up to 20 taps, 200 frames apart, until the buy overlay opens.
		for (int i = 0; i < 20 && !RaceScreen2.overlayActive; i++) {
			p.tap(RaceScreen2.boostX + 35, RaceScreen2.boostY + 35);
			p.frames(200);
		}
		assertTrue(RaceScreen2.overlayActive);
		// too few diamonds: the pay path, answered unpaid by the billing stand-in
		UserPrefs.getInstance().putInt("diamond", 199);
		p.tap(RaceScreen2.okButtonX + 58, RaceScreen2.okButtonY + 20);
		p.frames(30);
		// Nothing was bought on the pay path: no boosts, and the diamonds are untouched.
		assertEquals(0, InventoryStore.getInstance().getCount(2));
		assertEquals(199, UserPrefs.getInstance().getDiamond());
		// 200 diamonds buy 10 boosts and the race goes on
		UserPrefs.getInstance().putInt("diamond", 200);
		// 200 diamonds go to 0 for 10 boosts, and gameState 1 shows the race resumed.
		p.tap(RaceScreen2.okButtonX + 58, RaceScreen2.okButtonY + 20);
		assertEquals(10, InventoryStore.getInstance().getCount(2));
		assertEquals(0, UserPrefs.getInstance().getDiamond());
		assertEquals(1, RaceScreen2.gameState);
	}
}
