package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.a.usercache.UserPrefs;
import com.app.http.HttpManager;
import com.client.AppContext;
import com.evtavia.handler.GameInfoHandler;
import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.UpgradeDialog;

import testsupport.Program;

/** The hall's menu jobs, each from the program's start with the game server's stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HallJobsTest {
	/**
	 * JUnit 4 makes a new instance per test, so both fields belong to one test. `server` is set in
	 * `setUp`, `p` in `start()`.
	 */
	GameServerStandIn server;
	Program p;

	@Before
	public void setUp() throws Exception {
		server = new GameServerStandIn();
		System.setProperty("game.server.host", "127.0.0.1");
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	@After
	public void tearDown() {
		// the session outlives the test: leave none logged in for the next
		if (AppContext.getInstance().getUser() != null)
			AppContext.getInstance().resetSession();
		// `UpdateGame.update` is static: cleared so the next test's start reports no update.
		server.stop();
		System.clearProperty("game.server.host");
		UpdateGame.update = null;
	}

	void start() throws Exception {
		// the program's statics outlive a test: a fresh start has no dialog up, no login done and
		// no pooled connection to the last test's server
		HttpManager.getInstance().getClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		GameActivity.dialogShowing = false;
		GameActivity.loggedIn = false;
		GameActivity.extraOpen = false;
		p = Program.start();
		p.frames(10);
	}

	/** Taps hall button i (4 to a row). */
	void tapHall(int i) {
		// Example: i = 6 gives x = 40 + 2·190 + 85 = 505, y = 60 + 1·100 + 30 = 190. i = 15 gives
		// (695, 390).
		p.tap(40 + i % 4 * 190 + 85, 60 + i / 4 * 100 + 30);
	}

	Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Idles the program until the server has seen message id and the program has shown its reply's toast. */
	void waitForToast(int id) throws Exception {
		// Waits up to 300 × 10 ms plus one frame each. It does not fail on a timeout; the caller's
		// assertions do.
		for (int i = 0; i < 300 && !(server.received.contains(id) && ShadowToast.getTextOfLatestToast() != null); i++) {
			Thread.sleep(10);
			p.frames(1);
		}
	}

	void typeAndConfirm(String text) {
		((EditText) dialog().findViewById(R.id.i_alert_main_name)).setText(text);
		dialog().findViewById(R.id.i_alert_main_buy).performClick();
		// Two frames let the click's result reach the statics and toasts.
		p.frames(2);
	}

	@Test
	public void settingsAreSavedAndReadBackAtStart() throws Exception {
		start();
		// Each hall button is tapped once. Each preference is read with the default opposite to
		// the expected value, so the assertion passes only if the value was written.
		for (int i = 11; i <= 14; i++)
			tapHall(i); // music, sound, vibration, gravity
		assertFalse(DeviceHelper.getPrefBoolean("musicOn", true));
		assertFalse(DeviceHelper.getPrefBoolean("SoundOn", true));
		assertTrue(DeviceHelper.getPrefBoolean("Is_ZhendongPre", false));
		assertTrue(DeviceHelper.getPrefBoolean("Is_ZhongliPre", false));
		// Statics are set against the saved settings, so the new `MainActivity`'s start must read
		// them back for the assertions to pass.
		GameConfig.musicOn = true;
		GameActivity.gravityControl = false;
		GameConfig.controlMode = 0;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(GameConfig.musicOn);
		assertFalse(GameConfig.soundOn);
		assertTrue(GameActivity.vibration);
		assertEquals(1, GameConfig.controlMode);
		// sound and music off hold in a race: no effect is played and the race's music is paused
		shadowOf(SoundPlayer.soundPool).clearPlayed();
		p = RaceFlowTest.enterRace(0);
		p.frames(520);
		assertFalse(SoundPlayer.getMediaPlayer().isPlaying());
		// `playedSounds` is read by reflection; an empty list means no effect was played.
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		played.setAccessible(true);
		assertTrue(((List<?>) played.get(shadowOf(SoundPlayer.soundPool))).isEmpty());
	}

	@Test
	public void nicknameIsChangedOffline() throws Exception {
		start();
		tapHall(7);
		typeAndConfirm("Bob");
		assertEquals("Bob", AppContext.getInstance().getUser().getNickname());
		assertEquals("Bob", UserPrefs.getInstance().getString("nickname", ""));
		assertFalse(GameActivity.nicknameDialog.isShowing());
		// the hall's next dialog opens
		tapHall(6);
		assertTrue(dialog() instanceof ExchangeDialog && dialog().isShowing());
	}

	@Test
	public void emptyNicknameIsRefused() throws Exception {
		start();
		String before = AppContext.getInstance().getUser().getNickname();
		tapHall(7);
		// An empty name shows a toast, keeps the old name and leaves the dialog open.
		typeAndConfirm("");
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, AppContext.getInstance().getUser().getNickname());
		assertTrue(GameActivity.nicknameDialog.isShowing());
	}

	@Test
	public void exchangeCodeGrantsItsGift() throws Exception {
		server.addCode("MOTO500", 4, 500);
		start();
		int diamonds = UserPrefs.getInstance().getDiamond();
		tapHall(6);
		typeAndConfirm("MOTO500");
		// 62 is the message the exchange sends.
		waitForToast(62);
		assertEquals(diamonds + 500, UserPrefs.getInstance().getDiamond());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertFalse(GameActivity.exchangeDialog.isShowing());
	}

	@Test
	public void emptyExchangeCodeIsRefused() throws Exception {
		start();
		tapHall(6);
		typeAndConfirm("");
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(GameActivity.exchangeDialog.isShowing());
		// Twenty frames give any send time to arrive; 62 must still be absent.
		p.frames(20);
		assertFalse(server.received.contains(62));
	}

	@Test
	public void phoneIsBoundOnTheEventTheServerOpens() throws Exception {
		// Switch 14 and the event data are set before start, so the extra button's state comes
		// from them.
		server.switches.put(14, 1);
		server.eventDays = 3;
		server.eventRule = "win a phonebrdraw on day 3";
		start();
		// Waits up to about 3 s for the server's reply to set `extraOpen`.
		for (int i = 0; i < 300 && !GameActivity.extraOpen; i++) {
			Thread.sleep(10);
			p.frames(1);
		}
		tapHall(8);
		Dialog d = GameActivity.phoneDialog;
		assertEquals("开奖倒计时：剩余 3 天", ((TextView) d.findViewById(R.id.activity_time)).getText().toString());
		// The "br" in the rule is shown as a line break.
		assertEquals("win a phone\ndraw on day 3", ((TextView) d.findViewById(R.id.activity_prizeid)).getText().toString());
		((EditText) d.findViewById(R.id.activity_input)).setText("13800138000");
		d.findViewById(R.id.activity_add1).performClick();
		// Only sleeps: the bind's message 110 is sent without running frames.
		for (int i = 0; i < 300 && !server.received.contains(110); i++)
			Thread.sleep(10);
		assertTrue(server.received.contains(110));
		assertFalse(d.isShowing());
		assertFalse(GameActivity.dialogShowing);
	}

	@Test
	public void eventPageLoadsFromTheServerSetting() throws Exception {
		start();
		tapHall(9);
		WebView web = (WebView) GameActivity.eventDialog.findViewById(R.id.web);
		// The page's address starts with the loopback host the property set, not a fixed one.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:1286/GameServer/motoHuodong/index.jsp?mac="));
		GameActivity.eventDialog.findViewById(R.id.login_back).performClick();
		assertFalse(GameActivity.eventDialog.isShowing());
	}

	@Test
	public void customerServiceCallsTheHotline() throws Exception {
		start();
		tapHall(10);
		// The call intent is read from the activity's shadow; no call is placed.
		Intent call = shadowOf(p.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void updateReportedAtStartShowsTheUpgradeDialog() throws Exception {
		// Reported before start. The third entry becomes the title, and the fourth, with "br" as a
		// line break, becomes the content.
		UpdateGame.update = new String[] { "2.0", "0", "v2.0", "faster bikesbrnew track", "moto" };
		start();
		UpgradeDialog d = (UpgradeDialog) MainActivity.upgradeDialog;
		assertTrue(d.isShowing());
		assertEquals("v2.0", d.title);
		assertEquals("faster bikes\nnew track", d.content);
		assertTrue(d.closable);
	}

	/** exit_All ends in System.exit(0) 350 ms later: the test checks up to there and drops that last step. */
	@Test
	public void exitLogsOutAndClearsTheStores() throws Exception {
		start();
		tapHall(15);
		try {
			// Up to 2 s for the logout message 15.
			for (int i = 0; i < 200 && !server.received.contains(15); i++)
				Thread.sleep(10);
			assertTrue(server.received.contains(15));
			assertNull(AppContext.getInstance().getUser());
			assertEquals(0, EquipmentManager.getInstance().getSlots().size());
			// The exit task is still pending here, which is the step the test drops.
			assertTrue(MainActivity.exitHandler.hasCallbacks(MainActivity.exitTask));
		} finally {
			MainActivity.exitHandler.removeCallbacks(MainActivity.exitTask);
			// the process would end here; the tables it cleared are loaded again as a new one would
			GameInfoHandler.syncAll(null);
		}
	}
}
