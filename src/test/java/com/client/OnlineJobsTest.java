/*
 * Runs online jobs against a GameServerStandIn on loopback. Each test logs in through the setup
 * and logs out in the teardown, which waits for message 15 to reach the server before stopping it.
 * The server records the message ids it received and the parameters sent with each id. The tests
 * poll these, or GameActivity fields, through await, which keeps running the main looper so that
 * replies posted to its handlers are delivered. The gold read after login is the baseline for
 * every gold assertion and is written back at the end, because UserPrefs keeps its values from one
 * test to the next.
 */
package com.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.a.usercache.UserPrefs;
import com.game.listener.system.SystemStateListener;
import com.app.model.car.UserCar;
import com.game.state.EquipmentManager;
import com.game.server.GameServerStandIn;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.ExchangeDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The online jobs against the game server stand-in on loopback, through the client's own transport
 * (NetRequest.send, HttpManager, HttpSendTask, the reply parser, the handler) to the listeners that
 * GameManager registers. The client DES-encodes the parameters (API level >= 4).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

	private GameServerStandIn server;

	private long gold;

	@Before
	public void startSession() throws Exception {
		server = new GameServerStandIn();
		// Set before the login so that the login and the jobs after it reach the server on
		// 127.0.0.1.
		System.setProperty("game.server.host", "127.0.0.1");
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
		GameActivity.dialogHandler = new Handler(Looper.getMainLooper());
		GameActivity.uiHandler = new Handler(Looper.getMainLooper());
		GameActivity.handler = new Handler(Looper.getMainLooper());
		GameActivity.exchangeHandler = new Handler(Looper.getMainLooper());
		GameManager.getInstance();
		GameManager.sendLogin("mac", "phone");
		gold = UserPrefs.getInstance().getGold();
	}

	@After
	public void logoutAndStopServer() throws Exception {
		GameManager.logout();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.received.contains(15);
			}
		});
		System.clearProperty("game.server.host");
		server.stop();
		// the stores outlive the test: leave the gold as it was
		UserPrefs.getInstance().putLong("gold", gold);
	}

	/**
	 * Polls the condition for up to ten seconds, idling the main looper and sleeping 20 ms between
	 * checks. A timeout returns without failing and leaves the caller's assertions to fail. The
	 * last idle runs anything posted after the final check.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dailySignInGrantsTheServersPrizeOncePerDay() throws Exception {
		final int[] got = { -1, -1 };
		// Built on the GameManager so that the sign-in reply still takes effect, while the wrapper
		// records the type and the success; -1 marks that no call has come yet.
		final SystemStateListener registered = new StateChangeListener(GameManager.getInstance());
		AppContext.registerStateListener(new SystemStateListener() {
			public void onSystemState(int type, boolean success) {
				registered.onSystemState(type, success);
				got[0] = type;
				got[1] = success ? 1 : 0;
			}
		});

		GameManager.sendSignIn();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return got[0] != -1;
			}
		});
		// First sign-in of the day: continue count 1, prize 1 + 2 (2000 gold).
		assertEquals(3, got[0]);
		assertEquals(1, got[1]);
		assertEquals(gold + 2000, UserPrefs.getInstance().getGold());

		got[0] = -1;
		GameManager.sendSignIn();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return got[0] != -1;
			}
		});
		// A second sign-in on the same day comes back as type 0, unsuccessful, and credits
		// nothing.
		assertEquals(0, got[0]);
		assertEquals(0, got[1]);
		assertEquals(gold + 2000, UserPrefs.getInstance().getGold());
	}

	private void enterCode(String code) throws Exception {
		// Cleared so that awaitNotice waits for this code's notice and not the previous one.
		GameActivity.noticeText = null;
		ExchangeDialog dialog = new ExchangeDialog(Robolectric.setupActivity(Activity.class), 0, null, null);
		dialog.show();
		((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText(code);
		dialog.findViewById(R.id.i_alert_main_buy).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static void awaitNotice() throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return GameActivity.noticeText != null;
			}
		});
	}

	@Test
	public void exchangeCodeGetsTheServersAnswer() throws Exception {
		// The code is worth 500 gold, as checked below.
		server.addCode("MOTO2024", 3, 500);

		enterCode("MOTO2024");
		awaitNotice();
		assertEquals("兑换成功", GameActivity.noticeText);
		assertEquals(gold + 500, UserPrefs.getInstance().getGold());

		// An unknown code leaves the gold at the earlier credit.
		enterCode("NOSUCH");
		awaitNotice();
		assertEquals("兑换码无效", GameActivity.noticeText);
		assertEquals(gold + 500, UserPrefs.getInstance().getGold());
	}

	@Test
	public void emptyExchangeCodeIsRefusedBeforeSending() throws Exception {
		enterCode("");
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		// The empty code is refused locally, so message 62 never reaches the server.
		assertFalse(server.received.contains(62));
	}

	@Test
	public void profileReplyStartsTheHeartbeat() throws Exception {
		GameManager.sendActivityProfile();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the heartbeat message 3, which follows the reply to the profile
				// request 111.
				return server.received.contains(3);
			}
		});
		assertTrue(server.received.contains(111));
		assertTrue(server.received.contains(3));
	}

	@Test
	public void pvpLoginSendsTheUsersLevelAndTheCarsForce() throws Exception {
		// Unlocks car 0 so that the active slot holds a car whose force is sent.
		GameManager.unlockCar(0);
		GameManager.sendPlayerProfile();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.received.contains(94);
			}
		});
		UserCar car = EquipmentManager.getInstance().getActiveSlot();
		// The server's parameters for message 94 must match the profile level and the active car's
		// total competitive force.
		assertEquals(String.valueOf(GameManager.getProfile().getLevel()), server.params.get(94).get("userLevel"));
		assertEquals(String.valueOf(car.getTotalCompetitiveForce()), server.params.get(94).get("curCarCompe"));
	}
}
