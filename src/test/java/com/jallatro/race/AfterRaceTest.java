package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.a.usercache.UserPrefs;
import com.client.AppContext;
import com.client.GameManager;
import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;

import testsupport.Program;

/** After a single race: the loss's pack offer (answered unpaid) and the win's card lottery. */
// the lottery's race first: a second race in one JVM starts from the first one's statics
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AfterRaceTest {
	GameServerStandIn server;
	Program p;

	@Before
	public void setUp() throws Exception {
		// the server's switches: pay confirm popup (17), loss offers (18), rescue page (19), lottery (20)
		server = new GameServerStandIn();
		for (int i = 17; i <= 20; i++)
			server.switches.put(i, 1);
		RuntimeEnvironment.getApplication().getSharedPreferences("moto2_user", 0).edit().putInt("teachState", 1).commit();
		MainActivity.flagH = false;
		// a new process: no result dialog left open by the other test in this JVM
		RaceScreen2.dialogActive = RaceScreen2.showTip = RaceScreen2.actionActive = RaceScreen2.finished4 = false;
		p = Program.start();
		for (int i = 0; i < 300 && !MainActivity.flagH; i++) {
			Thread.sleep(10);
			p.frames(1);
		}
		p.frames(60);
		GameManager.getInstance().getTrackRecord(1);
		p.tap(125, 90);
		p.tap(315, 90);
		p.frames(520);
		// the player boosts at the start (if he still has a boost) and drives the lap
		if (RaceScreen2.boostCount > 0)
			p.tap(70, 295);
		for (int i = 0; i < 150 && RaceScreen2.gameState == 1; i++)
			p.frames(100);
	}

	@After
	public void tearDown() {
		if (AppContext.getInstance().getUser() != null)
			AppContext.getInstance().resetSession();
		server.stop();
	}

	@Test
	public void packOfferedAfterALostRaceGrantsNothingUnpaid() throws Exception {
		assertEquals(2, RaceScreen2.gameState);
		p.frames(400);
		assertTrue(RaceScreen2.dialogActive);
		long gold = UserPrefs.getInstance().getGold();
		int diamonds = UserPrefs.getInstance().getDiamond();
		int cars = EquipmentManager.getInstance().getSlots().size();
		int type = RaceScreen2.dialogType;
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
		assertTrue(type + " still open", RaceScreen2.showTip || !RaceScreen2.dialogActive);
	}

	@Test
	public void lotteryAfterAWonRaceGrantsTheCardsReward() throws Exception {
		// the rivals stay ahead of a car that drives the lap alone: the podium is given here
		RaceScreen2.gameState = 3;
		p.frames(400);
		assertFalse(RaceScreen2.musicOff);
		p.tap(RaceScreen2.buttonX2 + 70, RaceScreen2.buttonY2 + 30);
		assertTrue(RaceScreen2.actionActive);
		assertEquals(3, RaceScreen2.menuPage);
		String stores = stores();
		p.tap(RaceScreen2.cardStartX + 60, RaceScreen2.cardStartY + 60);
		for (int i = 0; i < 60 && RaceScreen2.lotteryState < 5; i++)
			p.frames(10);
		assertEquals(5, RaceScreen2.lotteryState);
		p.tap(RaceScreen2.okButtonX + 74, RaceScreen2.okButtonY + 28);
		assertEquals(6, RaceScreen2.lotteryState);
		assertNotEquals(stores, stores());
	}

	static String stores() {
		StringBuilder s = new StringBuilder(UserPrefs.getInstance().getGold() + " " + UserPrefs.getInstance().getDiamond());
		for (int i = 0; i < 8; i++)
			s.append(" " + InventoryStore.getInstance().getCount(i));
		return s.append(" " + EquipmentManager.getInstance().getSlots().size()).toString();
	}
}
