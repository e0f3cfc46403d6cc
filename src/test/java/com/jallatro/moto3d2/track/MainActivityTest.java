/*
 * Starts the whole program once and checks the start's effects on scale, control mode, login,
 * dialogs and modes.
 */
package com.jallatro.moto3d2.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import com.jallatro.race.GameActivity;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.LoadingDialog;

import testsupport.Program;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The start sets the scale from the display and the control mode from the saved choice, logs in and leaves the hall showing. */
	@Test
	public void startSetsScaleAndControlAndLogsIn() throws Exception {
		// Saves the control choice before the start; the start reads it as control mode 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putBoolean("Is_ZhongliPre", true).commit();
		// Zeroed so that the 1f checks show the start set them.
		GameConfig.scaleX = GameConfig.scaleY = 0f;
		Program p = Program.start();
		assertEquals(1f, GameConfig.scaleX, 0f);
		assertEquals(1f, GameConfig.scaleY, 0f);
		assertEquals(1, GameConfig.controlMode);
		// Allows up to 20 rounds of 40 frames for the login to finish.
		for (int i = 0; i < 20 && !GameActivity.loggedIn; i++)
			p.frames(40);
		assertTrue(GameActivity.loggedIn);
		// Every dialog shown so far must be closed; a failure names the dialog's class.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d.getClass().getSimpleName(), d.isShowing());
		assertEquals(0, GameView.mode);
		assertEquals(6, GameActivity.mode);
	}
}
