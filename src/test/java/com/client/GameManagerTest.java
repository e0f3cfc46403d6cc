package com.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.game.io.ByteReader;
import com.game.listener.system.SystemEventListener;
import com.game.net.NetRequest;
import com.game.net.MessageType;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GameManager starts the session with the com.client listeners registered on AppContext. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

	/**
	 * Offline like the other tests: no active network, and main-looper handlers for everything
	 * GameActivity posts to.
	 */
	@Before
	public void startSession() throws Exception {
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
		ConnectivityManager cm = (ConnectivityManager) MainActivity.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		GameActivity.dialogHandler = new Handler(Looper.getMainLooper());
		GameActivity.uiHandler = new Handler(Looper.getMainLooper());
		GameActivity.handler = new Handler(Looper.getMainLooper());
		// The dialog must exist before the track start, which shows it and checks that it was
		// hidden.
		GameActivity.loadingDialog = new LoadingDialog(MainActivity.instance);
		// a GameManager an earlier test made in this JVM would skip the registering under test
		Field made = GameManager.class.getDeclaredField("instance");
		made.setAccessible(true);
		// The field is static, so it is set on null; the getInstance below then builds and
		// registers afresh.
		made.set(null, null);
		GameManager.getInstance();
	}

	@Test
	public void trackStartIsAnsweredOfflineToPveStartListener() {
		GameManager.sendLogin("mac", "phone");
		assertNotNull(GameManager.getProfile());
		GameManager.unlockCar(0);
		GameActivity.loadingDialog.show();

		GameManager.sendTrackStart(1);

		// PveStartListener hides the loading dialog when the race parameters arrive.
		assertFalse(GameActivity.loadingDialog.isShowing());
	}

	@Test
	public void registeredListenerGetsParsedMoodReply() throws Exception {
		final Object[] got = new Object[2];
		AppContext.registerSystemEventListener(new SystemEventListener() {
			public void onSystemEvent(int userId, String mood) {
				got[0] = userId;
				got[1] = mood;
			}
		});
		// Body in the order the id-12 parser reads it: int user id 20000042, one byte (1), then an
		// int length and the UTF-8 bytes of "fast".
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(20000042);
		out.writeByte(1);
		byte[] mood = "fast".getBytes("utf-8");
		out.writeInt(mood.length);
		out.write(mood);
		MessageType type = AppContext.getInstance().getItemById(12);
		NetRequest reply = type.newRequest();
		reply.handleResponse(ByteReader.wrap(bytes.toByteArray()));

		// Dispatches as the transport does: the entry's handler gets the parsed request and calls
		// the registered listeners.
		type.getHandler().handle(reply);

		assertArrayEquals(new Object[] { 20000042, "fast" }, got);
	}
}
