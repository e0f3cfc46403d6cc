package com.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.a.usercache.UserPrefs;
import com.app.model.Gift;
import com.app.model.gift.BoxGift;
import com.game.io.ByteReader;
import com.game.listener.item.CoreMarkerD;
import com.game.listener.item.ShopItemListener;
import com.game.listener.system.SystemEventListener;
import com.game.net.NetRequest;
import com.game.net.MessageType;
import com.game.state.DrawService;
import com.game.state.InventoryStore;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GameManager starts the session with the com.client listeners registered on AppContext. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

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
		GameActivity.loadingDialog = new LoadingDialog(MainActivity.instance);
		// a GameManager an earlier test made in this JVM would skip the registering under test
		Field made = GameManager.class.getDeclaredField("instance");
		made.setAccessible(true);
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

		type.getHandler().handle(reply);

		assertArrayEquals(new Object[] { 20000042, "fast" }, got);
	}

	/** A won ladder race's result (90): its gold total is credited, and the day's rolled gift granted and handed on in the box. */
	@Test
	public void ladderWinCreditsItsGoldAndTheRolledGift() throws Exception {
		GameManager.sendLogin("mac", "phone");
		final BoxGift[] box = new BoxGift[1];
		AppContext.registerShopItemListener(new ShopItemListener() {
			public void onShopItem(int type, String name, int level, int subType, int one, int ten, int count, BoxGift gifts) {
				box[0] = gifts;
			}
		});
		AppContext.registerCoreMarkerD(new CoreMarkerD() {
		});
		long gold = UserPrefs.getInstance().getGold();
		int diamonds = UserPrefs.getInstance().getDiamond();
		int[] props = new int[8];
		for (int i = 0; i < 8; i++)
			props[i] = InventoryStore.getInstance().getCount(i);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1); // a result
		out.writeInt(7); // the fight: its id, the player's, the rival's, won, no revenge
		out.writeInt(AppContext.getInstance().getUser().getId());
		out.writeInt(9);
		out.writeByte(1);
		out.writeByte(0);
		out.writeInt(0); // rival name, level, time
		out.writeByte(3);
		out.writeInt(0);
		out.writeInt(100); // competitive points, season score, score and cash gains
		out.writeInt(90);
		out.writeByte(0);
		out.writeByte(3);
		out.writeByte(2);
		out.writeByte(0); // settled
		out.writeInt(500); // gold won, wins, score, rival car, car
		out.writeInt(2);
		out.writeInt(20);
		out.writeInt(1);
		out.writeShort(1);
		out.writeInt(2); // PVP wins
		out.writeByte(0); // not a revenge
		MessageType type = AppContext.getInstance().getItemById(90);
		NetRequest reply = type.newRequest();
		reply.handleResponse(ByteReader.wrap(bytes.toByteArray()));

		type.getHandler().handle(reply);

		assertEquals(1, box[0].getGiftList().size());
		com.app.model.gift.Gift gift = (com.app.model.gift.Gift) box[0].getGiftList().get(0);
		assertEquals(gold + 500 + (gift.getId() == 3 ? gift.getValue() : 0), UserPrefs.getInstance().getGold());
		assertEquals(diamonds + (gift.getId() == 4 ? gift.getValue() : 0), UserPrefs.getInstance().getDiamond());
		if (gift.getId() == 9)
			assertEquals(props[gift.getTypeId()] + gift.getValue(), InventoryStore.getInstance().getCount(gift.getTypeId()));
	}

	/** A six-card draw that holds car 6 twice: the first unlocks it, the second turns into diamonds, and the table still holds the car. */
	@Test
	public void lotteryCarDrawnTwiceIsUnlockedOnceAndTheTableKeepsIt() {
		GameManager.sendLogin("mac", "phone");
		List<Gift> cars = drawCars(2);
		DrawService.getInstance().applyRewards(cars, 1);
		assertEquals(9, cars.get(0).getId());
		assertEquals(10, cars.get(1).getId());
		Gift car = drawCars(1).get(0);
		assertEquals(9, car.getId());
		assertEquals("moto6", car.getGiftName());
	}

	/** The cars (gift type 5) of the first six-card draw holding at least n of them. */
	private static List<Gift> drawCars(int n) {
		for (int i = 0; i < 100000; i++) {
			List<Gift> cars = new ArrayList<Gift>();
			for (Object gift : DrawService.getInstance().drawRewards(6))
				if (((Gift) gift).getStock() == 5)
					cars.add((Gift) gift);
			if (cars.size() >= n)
				return cars;
		}
		throw new AssertionError("no draw with " + n + " cars");
	}
}
