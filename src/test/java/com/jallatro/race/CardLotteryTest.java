package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.client.GameManager;
import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;

import testsupport.Program;

/** A won single race (the garage's next car, steered): the result screen's card lottery, a flipped card and the free claim. */
@RunWith(RobolectricTestRunner.class)
public class CardLotteryTest {

	@Test
	public void wonRacesCardLotteryGrantsTheCardsReward() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		// Set before the program starts, so the switch is already on for the whole run.
		server.switches.put(20, 1); // the server's lottery switch
		try {
			Program p = Program.startReturningPlayer();
			p.frames(60);
			GameManager.unlockCar(1);
			// the garage: car 1's next car (install, evolve) taken and selected
			p.tap(315, 90);
			p.tap(125, 90);
			p.tap(695, 190);
			p.tap(125, 290);
			p.tap(125, 90);
			p.tap(505, 90);
			p.tap(505, 290);
			p.tap(125, 90);
			p.tap(315, 90);
			p.frames(520);
			p.steerToTheFinish();
			assertEquals("on the podium", 3, RaceScreen2.gameState);
			p.frames(400);
			// The offsets put the tap inside the button, not on its corner.
			p.tap(RaceScreen2.buttonX2 + 70, RaceScreen2.buttonY2 + 30);
			assertEquals(3, RaceScreen2.menuPage);
			// Snapshot taken before the flip, so only the card's reward can change it.
			String stores = stores();
			p.tap(RaceScreen2.cardStartX + 60, RaceScreen2.cardStartY + 60);
			// Java evaluates the arguments left to right. The old snapshot is read first, then the
			// new one is assigned and compared, and it stays in `stores` as the base for the claim
			// check.
			assertNotEquals("the flipped card's reward", stores, stores = stores());
			// Waits at most 60 × 10 = 600 frames and stops early at state 5. On a timeout the tap
			// still happens, and the state-6 assertion fails.
			for (int i = 0; i < 60 && RaceScreen2.lotteryState < 5; i++)
				p.frames(10);
			p.tap(RaceScreen2.okButtonX + 74, RaceScreen2.okButtonY + 28);
			assertEquals(6, RaceScreen2.lotteryState);
			assertNotEquals("the free claim's rewards", stores, stores());
			assertTrue(RaceScreen2.actionActive);
		} finally {
			Program.stop(server);
		}
	}

	/**
	 * Example: gold 1000, diamonds 50, items 0-7 at 0 0 3 0 0 0 0 0 and 2 slots give "1000 50 0 0
	 * 3 0 0 0 0 0 2".
	 */
	static String stores() {
		StringBuilder s = new StringBuilder(UserPrefs.getInstance().getGold() + " " + UserPrefs.getInstance().getDiamond());
		for (int i = 0; i < 8; i++)
			s.append(" " + InventoryStore.getInstance().getCount(i));
		return s.append(" " + EquipmentManager.getInstance().getSlots().size()).toString();
	}
}
