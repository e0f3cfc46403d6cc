package com.evtavia.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.client.AppContext;
import com.game.handler.shop.RoomHandler;
import com.game.listener.shop.ShopPriceListener;
import com.game.net.race.RaceTrackInfo;
import com.game.reward.GameMessage;
import com.jallatro.moto3d2.track.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Id 70 (track start) sent offline: NetRequest.send, local dispatcher, TrackStartHandler, RoomHandler, listener. */
@RunWith(RobolectricTestRunner.class)
public class TrackStartHandlerTest {
	private final Object[] got = new Object[3];
	private final java.lang.reflect.Field listener = field();
	private Object kept;

	private static java.lang.reflect.Field field() {
		try {
			java.lang.reflect.Field f = RoomHandler.class.getDeclaredField("listener");
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void setUp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity.appContext = app;
		AppContext.getInstance().initialize();
		GameInfoHandler.sync();
		kept = listener.get(RoomHandler.getInstance());
		RoomHandler.getInstance().setListener(new ShopPriceListener() {
			public void onShopPrice(int stage, String name, double scoreA, double scoreB, double rank,
					double timeA, double timeB, int itemCount, double extra) {
				got[0] = stage;
				got[1] = name;
				got[2] = scoreB;
			}
		});
	}

	/** The session's own listener (GameManager's, when an earlier test made it) is put back for later tests. */
	@After
	public void restoreListener() throws Exception {
		listener.set(RoomHandler.getInstance(), kept);
	}

	private void start(int trackId) {
		RaceTrackInfo request = new RaceTrackInfo();
		request.setLevel(1);
		request.setTrackId(trackId);
		request.setCarId(0);
		request.send(request);
	}

	@Test
	public void knownTrackReachesTheListenerWithTheConfiguredCar() {
		start(2);
		assertEquals(1, got[0]);
		assertEquals(150.0, (Double) got[2], 0.0);
	}

	@Test
	public void unknownTrackAnswersStageZeroWithTheMessage() {
		start(9999);
		assertEquals(0, got[0]);
		assertEquals(GameMessage.NOT_TRACK.format(), got[1]);
	}
}
