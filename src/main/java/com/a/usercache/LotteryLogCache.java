/*
 * Keeps up to 30 lottery prize names, newest first, in the "moto2_lotterylog" preferences, along
 * with the date of the last free daily draw.
 */
package com.a.usercache;

import com.app.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖记录缓存
 */
public final class LotteryLogCache extends PrefsStore {
	private static LotteryLogCache instance = new LotteryLogCache();

	private LotteryLogCache() {
		super("moto2_lotterylog");
	}

	public static LotteryLogCache getInstance() {
		return instance;
	}

	/**
	 * New gift names go before the stored ones and the list is cut to 30: 5 new and 28 old give
	 * 33, so the 3 oldest are dropped. The size is reset to 0 and raised after each name is
	 * written. Keys beyond the new size stay but are never read.
	 */
	public final void saveLotteryLog(List<Gift> logs) {
		List<String> oldlogs = getLotteryLog();
		List<String> newlogs = new ArrayList<String>();
		for (int i = 0; i < logs.size(); i++) {
			newlogs.add(logs.get(i).getGiftName());
		}
		if (oldlogs.size() > 0) {
			newlogs.addAll(oldlogs);
		}
		if (newlogs.size() > 30) {
			newlogs = newlogs.subList(0, 30);
		}
		int size = 0;
		putInt("lotterylogSize", size);
		for (int i = 0; i < newlogs.size(); i++) {
			int logsize = getInt("lotterylogSize");
			putString("lottery" + i, newlogs.get(i));
			logsize++;
			size = logsize;
			putInt("lotterylogSize", size);
		}
	}

	public final List<String> getLotteryLog() {
		int lotterylogSize = getInt("lotterylogSize");
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < lotterylogSize; i++) {
			String playerId = getString("lottery" + i, "");
			result.add(playerId);
		}
		return result;
	}

	/**
	 * True when no draw date is stored or it differs from today's date in UserPrefs.
	 */
	public final boolean needsDailyLottery() {
		String daylottery = getString("daylottery", null);
		String todayDate = UserPrefs.getInstance().getTodayDate();
		if (daylottery == null || !daylottery.equals(todayDate)) {
			return true;
		} else {
			return false;
		}
	}

	public final void updateDayLottery() {
		String todayDate = UserPrefs.getInstance().getTodayDate();
		System.out.println("---免费抽奖--更新1-" + todayDate);
		putString("daylottery", todayDate);
	}
}
