package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.client.GameManager;
import com.jallatro.moto3d2.track.R;

import testsupport.Program;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/** MainActivity's controller draws the hall; its exchange button opens ExchangeDialog, race then single hands over to the race. */
	@Test
	public void hallButtonsOpenExchangeAndTheRace() throws Exception {
		Program p = Program.start();
		assertTrue(GameActivity.renderBuffer.isInitialized());
		// (505, 190) is hall button 6 in the 4-wide grid, the exchange button.
		p.tap(505, 190);
		assertTrue(GameActivity.exchangeDialog.isShowing());
		GameActivity.exchangeDialog.findViewById(R.id.i_alert_main_quxiao).performClick();
		// Cancel must clear both the dialog and the dialogShowing flag.
		assertFalse(GameActivity.exchangeDialog.isShowing() || GameActivity.dialogShowing);
		// a new player races once the first car is his (the garage's job)
		GameManager.getInstance().unlockCar(1);
		p.tap(125, 90);
		// Mode 20 is the race menu that "race" at (125, 90) opens.
		assertEquals(20, GameActivity.mode);
		// single sends the track start; its reply hands the speeds on and switches to the race
		p.tap(315, 90);
		assertEquals(1, GameView.mode);
	}
}
