package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

import com.a.usercache.CarCache;
import com.a.usercache.TaskCache;
import com.a.usercache.UserPrefs;
import com.app.model.task.UserTask;
import com.client.GameManager;
import com.game.server.GameServerStandIn;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;
import com.game.state.QuestManager;
import com.game.state.cache.RecordCache;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.pay.alipay.AlipayChannel;

import testsupport.Program;

/**
 * The hall's garage, tasks, sign-in, lottery and shop pages, each driven by taps from the
 * program's start. The stores outlive a test's program, so checks are on changes.
 */
@RunWith(RobolectricTestRunner.class)
public class HallPagesTest {
	Program p;

	/** Taps button i of the current screen (4 per row, 190 px apart from x 40, 100 px apart from y 60). */
	void press(int i) {
		p.tap(40 + i % 4 * 190 + 85, 60 + i / 4 * 100 + 30);
	}

	void start() throws Exception {
		p = Program.start();
		p.frames(40);
	}

	/** In the garage: taps "car" until the shown car and the next are not owned. */
	void pickNewCar() {
		// At most 20 presses; stops once neither the shown car nor the next is owned, as the buy
		// and evolve steps need.
		for (int i = 0; i < 20 && (owned(GameActivity.selectedCarId) || owned(GameActivity.selectedCarId + 1)); i++)
			press(0);
	}

	static boolean owned(int car) {
		// A car counts as owned when it has an equipment slot.
		return EquipmentManager.getInstance().getSlotById(car) != null;
	}

	static int slotInt(String key, int car) {
		// CarCache keys are per slot index, not per car id, e.g. "speedLevel" plus the slot's
		// index.
		return CarCache.getInstance().getInt(key + EquipmentManager.getInstance().indexOfSlot(car));
	}

	static long gold() {
		return UserPrefs.getInstance().getGold();
	}

	static int diamonds() {
		return UserPrefs.getInstance().getDiamond();
	}

	@Test
	public void garageBuysInstallsSelectsAndUpgradesCars() throws Exception {
		start();
		// Large balances, so no purchase below is refused for lack of funds.
		UserPrefs.getInstance().addDiamond(20000);
		UserPrefs.getInstance().addGold(100000);
		press(1); // garage
		pickNewCar();
		int car = GameActivity.selectedCarId, cars = CarCache.getInstance().getInt("carSize"), before = diamonds();
		press(1); // buy with diamonds (offline 64)
		assertTrue(owned(car));
		assertEquals(cars + 1, CarCache.getInstance().getInt("carSize"));
		// The price is the car's masonry value from RecordCache.
		assertEquals(before - RecordCache.getInstance().getById(car).getMasonry(), diamonds());
		press(7); // install
		assertEquals(1, slotInt("isInstalling", car));
		press(8); // evolve: the install finishes and the next car unlocks
		assertEquals(0, slotInt("isInstalling", car));
		// Evolving unlocks car + 1, which the next press shows.
		assertTrue(owned(car + 1));
		press(0); // the next car
		press(2); // select (offline 75)
		assertEquals(car + 1, EquipmentManager.getInstance().getActiveSlot().getCarId());
		assertEquals(1, slotInt("carStatus", car + 1));
		// Selecting moves carStatus 1 from the old car to the new one.
		assertEquals(0, slotInt("carStatus", car));
		long goldBefore = gold();
		press(3); // speed upgrade with gold
		assertEquals(1, slotInt("speedLevel", car + 1));
		assertTrue(gold() < goldBefore);
		assertEquals("升级成功 ", ShadowToast.getTextOfLatestToast());
		// one-key upgrade, paid (the switch for the in-game pay confirm off)
		MainActivity.flagH = false;
		AlipayChannel.answer = 0;
		try {
			press(9);
			p.frames(2);
			assertTrue(slotInt("eqLevel", car + 1) > 1);
		} finally {
			AlipayChannel.answer = 1;
			MainActivity.flagH = true;
		}
	}

	@Test
	public void garageRefusesCarWithoutEnoughDiamonds() throws Exception {
		start();
		// putInt sets the balance outright, unlike addDiamond.
		UserPrefs.getInstance().putInt("diamond", 0);
		press(1); // garage
		pickNewCar();
		int cars = CarCache.getInstance().getInt("carSize");
		press(1); // buy
		assertEquals("钻石不足！", ShadowToast.getTextOfLatestToast());
		assertFalse(owned(GameActivity.selectedCarId));
		assertEquals(cars, CarCache.getInstance().getInt("carSize"));
	}

	@Test
	public void tasksClaimOnlyFinishedTasksOnce() throws Exception {
		start();
		UserTask done = null, open = null;
		// Needs two type-1 tasks, unstarted and not done, with different taskCommon values, so
		// progress on one does not count for the other.
		for (Object o : QuestManager.getInstance().getTasks()) {
			UserTask t = (UserTask) o;
			if (t.getTask().getTaskType() == 1 && t.getProgress() == 0 && t.getFinishTimes() < t.getTask().getNum())
				if (done == null)
					done = t;
				else if (t.getTask().getTaskCommon() != done.getTask().getTaskCommon())
					open = t;
		}
		// Adding getNum progress finishes done's task.
		TaskCache.getInstance().addTaskProgress(done.getTask().getTaskCommon(), done.getTask().getNum());
		press(2); // tasks
		press(0); // get
		assertEquals(1, done.getProgress());
		// The claim flag is stored under the task's index in the list.
		assertEquals(1, TaskCache.getInstance().getInt("isGetReward" + QuestManager.getInstance().getTasks().indexOf(done)));
		assertEquals(0, open.getProgress());
		long paid = gold();
		press(0); // get again: the claimed task pays nothing more
		assertEquals(paid, gold());
	}

	@Test
	public void signInGrantsTheDaysPrizeOnce() throws Exception {
		GameServerStandIn server = new GameServerStandIn();
		try {
			start();
			long before = gold();
			press(3); // sign
			press(0); // get (57, online)
			// The sign-in reply (57) comes from another thread; idling the main looper lets its
			// handler run, for up to 4 s.
			for (int i = 0; i < 200 && gold() == before; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			}
			assertEquals(before + 2000, gold());
			press(0); // signed in already today: no second prize
			// Waits until 57 was sent a second time, that is, until lastIndexOf differs from
			// indexOf.
			for (int i = 0; i < 200 && server.received.lastIndexOf(57) == server.received.indexOf(57); i++)
				Thread.sleep(20);
			p.frames(5);
			assertEquals(before + 2000, gold());
			assertTrue(server.received.contains(100));
		} finally {
			server.stop();
		}
	}

	@Test
	public void lotteryFreeOncePerDayThenTickets() throws Exception {
		start();
		// The log outlives the test, so counts are relative.
		int logged = GameManager.getLotteryLog().size();
		press(4); // lottery
		press(0); // free
		press(0); // free again: used today
		assertEquals(logged + 1, GameManager.getLotteryLog().size());
		// With 5 tickets the six-draw is refused, and the two single draws leave 3.
		UserPrefs.getInstance().putInt("userTickets", 5);
		press(2); // six, with too few tickets
		assertEquals(logged + 1, GameManager.getLotteryLog().size());
		press(1); // one
		press(1); // one
		assertEquals(logged + 3, GameManager.getLotteryLog().size());
		assertEquals(3, UserPrefs.getInstance().getTickets());
	}

	@Test
	public void shopTradesDiamondsAndSellsTheMonthlyCard() throws Exception {
		start();
		UserPrefs.getInstance().putInt("diamond", 150);
		press(5); // shop
		long goldBefore = gold();
		press(0); // 10 diamonds to gold (83, offline)
		// 150 - 10 = 140 diamonds for 10000 gold.
		assertEquals(140, diamonds());
		assertEquals(goldBefore + 10000, gold());
		int boosts = InventoryStore.getInstance().getCount(2);
		press(1); // 5 boosts for 95 diamonds
		// 140 - 95 = 45.
		assertEquals(45, diamonds());
		assertEquals(boosts + 5, InventoryStore.getInstance().getCount(2));
		press(1); // too few diamonds now: refused with the code's notice
		assertEquals(45, diamonds());
		assertEquals(boosts + 5, InventoryStore.getInstance().getCount(2));
		assertEquals(GameActivity.noticeText, ShadowToast.getTextOfLatestToast());
		MainActivity.flagH = false;
		AlipayChannel.answer = 0;
		try {
			p.frames(30); // PayManager lets one pay through per 400 ms
			press(2); // monthly card, paid
			p.frames(2);
			// The check is "at least 2000" more diamonds, not an exact amount.
			assertTrue(diamonds() >= 45 + 2000);
			assertEquals(3, UserPrefs.getInstance().getInt("isHavePeck"));
		} finally {
			AlipayChannel.answer = 1;
			MainActivity.flagH = true;
		}
	}
}
