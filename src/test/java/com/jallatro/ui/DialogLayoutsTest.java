/*
 * Opens dialogs through the program's own code: eight messages to GameActivity's dialog handler,
 * message 6 to the race's handler, then MainActivity.pay_pop. After each one it checks that the
 * latest dialog Robolectric recorded is of the expected class and is showing.
 */
package com.jallatro.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.MyLogo;
import com.jallatro.moto3d2.track.R;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Program;

@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {

	/** Each dialog opens through the code that opens it, its own code finding its views in its layout. */
	@Test
	public void dialogsOpenThroughTheirCode() throws Exception {
		Program p = Program.start();
		assertTrue(p.logo.logoView == p.logo.findViewById(R.id.startlogo));
		// messages[i] pairs with dialogs[i], so both arrays must keep the same length and order.
		int[] messages = {0, 4, 6, 8, 10, 12, 15, 16};
		Class<?>[] dialogs = {LoadingProgressDialog.class, PhoneDialog.class, NicknameDialog.class, ExchangeDialog.class,
				LoadingDialog.class, LoadingDialog.class, ConfirmDialog.class, UpgradeDialog.class};
		// the phone event's days and rule, as the switches reply sets them
		GameActivity.extraNumText = "7";
		GameActivity.extraMessage = "";
		MyLogo.updateChecked = true;
		MyLogo.appSource = "1";
		for (int i = 0; i < messages.length; i++) {
			GameActivity.dialogShowing = false;
			GameActivity.dialogHandler.sendEmptyMessage(messages[i]);
			// Runs the queued message on the main looper, so the dialog exists before shown checks
			// it.
			ShadowLooper.idleMainLooper();
			shown(dialogs[i]);
		}
		// eventDialog is still showing once all eight messages have run.
		assertTrue(GameActivity.eventDialog.isShowing());
		RaceScreen2.handler.sendEmptyMessage(6);
		ShadowLooper.idleMainLooper();
		shown(PvpBuyDialog.class);
		MainActivity.pay_pop("", 0, "");
		shown(PayConfirmDialog.class);
	}

	private static void shown(Class<?> type) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(type.getSimpleName(), type.isInstance(d) && d.isShowing());
	}
}
