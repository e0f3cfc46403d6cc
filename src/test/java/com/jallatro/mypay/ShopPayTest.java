package com.jallatro.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.a.usercache.UserPrefs;
import com.app.http.HttpManager;
import com.client.AppContext;
import com.game.server.GameServerStandIn;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;
import com.jallatro.pay.alipay.AlipayChannel;
import com.jallatro.race.GameActivity;

import testsupport.Program;

/**
 * The hall's shop button: PayManager holds the purchase for the confirm popup (server switch 17),
 * the popup's OK pays through the billing stand-in, and its answer decides what is delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPayTest {
	GameServerStandIn server;
	Program p;
	int diamonds;

	@Before
	public void setUp() throws Exception {
		server = new GameServerStandIn();
		// Switch 17 on sends the purchase through the confirm popup.
		server.switches.put(17, 1);
		System.setProperty("game.server.host", "127.0.0.1");
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	@After
	public void tearDown() {
		// the session outlives the test: leave none logged in for the next
		if (AppContext.getInstance().getUser() != null)
			AppContext.getInstance().resetSession();
		server.stop();
		System.clearProperty("game.server.host");
		// answer is static. It is reset to 1, the value unpaidPurchaseDeliversNothing relies on,
		// so a paid answer does not carry over.
		AlipayChannel.answer = 1;
	}

	/** From the start, taps "shop", "buy" and confirms the popup; returns the product index bought. */
	int buyFromShop() throws Exception {
		// Closes every idle pooled HTTP connection so this start cannot reuse one opened to an
		// earlier test's server.
		HttpManager.getInstance().getClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		// Static flags left by an earlier start are cleared so the loop and the asserts see only
		// this run's values.
		GameActivity.dialogShowing = false;
		GameActivity.loggedIn = false;
		GameActivity.pendingPay = false;
		MainActivity.flagH = false;
		p = Program.start();
		// Waits for flagH for up to 300 frames, 10 ms apart.
		for (int i = 0; i < 300 && !MainActivity.flagH; i++) {
			Thread.sleep(10);
			p.frames(1);
		}
		diamonds = UserPrefs.getInstance().getDiamond();
		// hall "shop", then the shop page's "buy"
		p.tap(315, 190);
		p.tap(695, 90);
		assertTrue(MainActivity.alertDialog.isShowing());
		// PayManager lets one pay through per 400 ms
		p.frames(30);
		MainActivity.alertDialog.findViewById(R.id.pay_mm_ok).performClick();
		p.frames(2);
		// pendingPay back to false means the OK handed the purchase on.
		assertFalse(GameActivity.pendingPay);
		return GameActivity.pendingIndex;
	}

	@Test
	public void unpaidPurchaseDeliversNothing() throws Exception {
		buyFromShop();
		assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds, UserPrefs.getInstance().getDiamond());
	}

	@Test
	public void paidFirstPurchaseDeliversDoubleDiamonds() throws Exception {
		AlipayChannel.answer = 0;
		int index = buyFromShop();
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// Product 5 is the one the shop page's buy button picks.
		assertEquals(5, index);
		// The first purchase doubles: 2 × the price of product 5.
		assertEquals(diamonds + 2 * PayProducts.productPrices[5], UserPrefs.getInstance().getDiamond());
	}
}
