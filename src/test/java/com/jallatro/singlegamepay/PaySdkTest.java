package com.jallatro.singlegamepay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.mm.MMChannel;

/** A pay asked of PaySdk goes through Payment to the channel chosen for the SIM, and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
	/**
	 * Results in the order the callbacks came.
	 */
	final List<Integer> results = new ArrayList<Integer>();
	final PayCallback callback = new PayCallback() {
		public void payResult(int id, int result, String msg) {
			results.add(result);
		}
	};

	@Before
	public void setUp() {
		// Clears the singleton, so each test picks the channel for its own SIM.
		Payment.instance = null;
		// Granted so the SIM's subscriber ID can be read.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// The answer is static; restored to 1 so other tests see the default.
		MMChannel.answer = 1;
	}

	private void startWithSim(String imsi) {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// A null subscriber ID leaves the SIM unknown.
		shadowOf(phone).setSubscriberId(imsi);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaySdk.initPay(activity, 0);
		// Runs the work initPay posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pay(int rmb, String productType) {
		PaySdk.showPaySDK("", rmb, productType, callback);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** With no pay config in the assets, an unknown SIM pays through Alipay: unpaid, then throttled within a second. */
	@Test
	public void otherSimPaysByAlipayAndRepeatIsThrottled() {
		startWithSim(null);
		// Two pays back to back: the first comes back 1, unpaid; the second, within a second, 3.
		pay(600, "diamond");
		pay(600, "diamond");
		assertEquals(2, results.size());
		assertEquals(1, (int) results.get(0));
		assertEquals(3, (int) results.get(1));
	}

	/** A China Mobile SIM pays through MM, and is not throttled. */
	@Test
	public void chinaMobileSimPaysByMM() {
		// Set before the SDK starts, so both MM pays come back 0.
		MMChannel.answer = 0;
		startWithSim("460001234567890");
		pay(600, "diamond");
		pay(600, "diamond");
		assertEquals(2, results.size());
		assertEquals(0, (int) results.get(0));
		// No throttle: the second pay gets the same 0.
		assertEquals(0, (int) results.get(1));
	}
}
