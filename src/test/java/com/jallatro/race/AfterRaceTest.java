package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.a.usercache.UserPrefs;
import com.client.GameManager;
import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;

import testsupport.Program;

/** After a single race: the loss's pack offer, answered unpaid by the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AfterRaceTest {
	GameServerStandIn server;
	Program p;

	@Before
	public void setUp() throws Exception {
		server = new GameServerStandIn();
		p = loseRace(server);
	}

	/** A lap race from the hall, lost, with the server's switches on: pay confirm popup (17), loss offers (18), rescue page (19), result's lottery (20). */
	static Program loseRace(GameServerStandIn server) throws Exception {
		// Switches 17 to 20 on, as listed above.
		for (int i = 17; i <= 20; i++)
			server.switches.put(i, 1);
		MainActivity.flagH = false;
		Program p = Program.startReturningPlayer();
		for (int i = 0; i < 300 && !MainActivity.flagH; i++) {
			Thread.sleep(10);
			p.frames(1);
		}
		p.frames(60);
		GameManager.getInstance().unlockCar(1);
		p.tap(125, 90);
		p.tap(315, 90);
		// Frames to get from the pick to the running race before the boost tap.
		p.frames(520);
		// the player boosts at the start (if he still has a boost) and drives the lap
		if (RaceScreen2.boostCount > 0)
			p.tap(70, 295);
		// Drives for up to 150 × 100 frames while gameState is 1.
		for (int i = 0; i < 150 && RaceScreen2.gameState == 1; i++)
			p.frames(100);
		return p;
	}

	@After
	public void tearDown() {
		Program.stop(server);
	}

	@Test
	public void packOfferedAfterALostRaceGrantsNothingUnpaid() throws Exception {
		// gameState 2 is the lost race that the pack offer follows.
		assertEquals(2, RaceScreen2.gameState);
		p.frames(400);
		assertTrue(RaceScreen2.dialogActive);
		// Snapshots taken before the buy, so any change after the unpaid answer shows.
		long gold = UserPrefs.getInstance().getGold();
		int diamonds = UserPrefs.getInstance().getDiamond();
		int cars = EquipmentManager.getInstance().getSlots().size();
		int type = RaceScreen2.dialogType;
		// The tap lands inside the buy button, at an offset from its top-left corner.
		p.tap(RaceScreen2.buyBtnX + 130, RaceScreen2.buyBtnY + 24);
		p.frames(30);
		assertTrue(MainActivity.alertDialog.isShowing());
		MainActivity.alertDialog.findViewById(R.id.pay_mm_ok).performClick();
		p.frames(2);
		assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, UserPrefs.getInstance().getGold());
		assertEquals(diamonds, UserPrefs.getInstance().getDiamond());
		assertEquals(cars, EquipmentManager.getInstance().getSlots().size());
		// closing the offer goes on: to the try-car tip or the result screen
		p.tap(RaceScreen2.closeButtonX + 15, RaceScreen2.closeButtonY + 15);
		// type names the offer in the failure message.
		assertTrue(type + " still open", RaceScreen2.showTip || !RaceScreen2.dialogActive);
	}
}
