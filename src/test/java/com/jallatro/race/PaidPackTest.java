package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;
import com.jallatro.pay.alipay.AlipayChannel;

import testsupport.Program;

/** A lost race's pack offer, paid (the test's own answer to the billing stand-in): the pack's car, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class PaidPackTest {
	GameServerStandIn server;

	@After
	public void tearDown() {
		// The answer is static, so it is set back to 1 for any test run after this one in the same
		// JVM.
		AlipayChannel.answer = 1;
		Program.stop(server);
	}

	@Test
	public void paidPackReturnsToTheMenu() throws Exception {
		server = new GameServerStandIn();
		Program p = AfterRaceTest.loseRace(server);
		p.frames(400);
		assertTrue(RaceScreen2.dialogActive);
		int cars = EquipmentManager.getInstance().getSlots().size();
		p.tap(RaceScreen2.buyBtnX + 130, RaceScreen2.buyBtnY + 24);
		p.frames(30);
		AlipayChannel.answer = 0;
		MainActivity.alertDialog.findViewById(R.id.pay_mm_ok).performClick();
		p.frames(2);
		assertEquals(cars + 1, EquipmentManager.getInstance().getSlots().size());
		assertEquals(0, GameView.mode);
		assertEquals(GameActivity.returnScreen, GameActivity.mode);
	}
}
