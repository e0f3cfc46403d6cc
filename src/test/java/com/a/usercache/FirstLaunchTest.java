/*
 * Robolectric tests that run the offline login on a device with no active network and check the
 * player and cached tables it leaves, then check that loadPlayerState grants the peck diamonds
 * only once per day. The @Before step sets the app context and clears the network before each
 * test, and both tests work through the UserPrefs and AppContext singletons.
 */
package com.a.usercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.app.callback.file.DoneCallback;
import com.app.model.User;
import com.client.AppContext;
import com.game.listener.system.SystemFlagListener;
import com.game.state.cache.PrizePool;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First launch through the offline login (id 2) and the daily peck rule of UserPrefs. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

	@Before
	public void offline() {
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		// the stores read their context from AppContext
		AppContext.getInstance().initialize();
		ConnectivityManager cm = (ConnectivityManager) MainActivity.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline to any code that asks
		// ConnectivityManager.
		shadowOf(cm).setActiveNetworkInfo(null);
		// the stores read their preferences through the session's context
		AppContext.getInstance().initialize();
	}

	@Test
	public void offlineLoginGivesPlayerWithDefaultTables() {
		// Slot 0 records that the done callback fired and slot 1 the first-launch flag the login
		// listener received; an array lets the anonymous classes write them.
		final boolean[] reply = new boolean[2];
		UserPrefs.getInstance().putBoolean("isFirst", true);
		GameActivity.dialogHandler = new Handler(Looper.getMainLooper());
		AppContext.getInstance().initialize();
		AppContext.registerDoneCallback(new DoneCallback() {
			public void notifyDone() {
				reply[0] = true;
			}
		});
		AppContext.registerLoginSuccessListener(new SystemFlagListener() {
			public void onSystemFlag(boolean firstLaunch) {
				reply[1] = firstLaunch;
			}
		});

		AppContext.getInstance().sendLogin("mac", 1000, "phone");

		// These asserts follow sendLogin directly, so the test needs both callbacks to have run
		// before sendLogin returns.
		User user = AppContext.getInstance().getUser();
		assertNotNull(user);
		assertEquals(1000L, user.getGold());
		assertTrue(reply[0]);
		assertTrue(reply[1]);
		assertEquals(11, RecordCache.getInstance().getItems().size());
		assertEquals(7600, RecordCache.getInstance().getById(10).getMasonry());
		assertEquals(401, TrackRewardCache.getInstance().getById(401).getRacerId());
		assertEquals(3, PrizePool.getInstance().getItems().size());
	}

	@Test
	public void peckDiamondsOncePerDay() {
		UserPrefs prefs = UserPrefs.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// Counting today as day 0, c moves to day -1 here and to day +9 below, so the peck window
		// runs from yesterday to nine days ahead.
		c.add(Calendar.DATE, -1);
		String yesterday = sdf.format(c.getTime());
		c.add(Calendar.DATE, 10);
		prefs.putBoolean("isFirst", false);
		prefs.putInt("isHavePeck", 3);
		prefs.putString("peckStartDate", yesterday);
		prefs.putString("peckEndDate", sdf.format(c.getTime()));
		prefs.putInt("diamond", 0);

		prefs.loadPlayerState();
		assertEquals(200, prefs.getInt("diamond"));
		assertEquals(sdf.format(new Date()), prefs.getString("peckStartDate", ""));

		// A second load on the same day must leave the balance at 200, since peckStartDate now
		// holds today.
		prefs.loadPlayerState();
		assertEquals(200, prefs.getInt("diamond"));
	}
}
