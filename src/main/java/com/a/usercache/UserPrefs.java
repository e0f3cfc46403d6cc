/*
 * Keeps the player's saved state in one PrefsStore named "moto2_user", reached through a single
 * eagerly built instance. loadPlayerState builds the User at start-up. It syncs game info and the
 * item catalog, then either seeds defaults, saved in the background by SaveUserThread, or reads
 * the stored values. It then settles the 30-day daily-diamond pass and refreshes the other caches.
 * Balance getters clamp negative stored values to zero and write the fix back, and most spending
 * paths refuse to go below zero. Several setters also update the live User held by AppContext, and
 * spending of diamonds and gold feeds TaskCache progress.
 */
package com.a.usercache;

import com.client.AppContext;
import com.evtavia.handler.GameInfoHandler;
import com.game.reward.ConfigLoader;
import com.game.reward.RewardTables;
import com.app.model.Gift;
import com.app.model.MotoBhReward;
import com.app.model.User;
import com.game.state.DrawService;
import com.game.state.ItemCatalog;
import com.app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 玩家数据
 */
public final class UserPrefs extends PrefsStore {

	/**
	 * The constructor is private, so every caller shares this one store.
	 */
	private static UserPrefs instance = new UserPrefs();

	private UserPrefs() {
		super("moto2_user");
	}

	public static UserPrefs getInstance() {
		return instance;
	}

	public final boolean isFirstLaunch() {
		// The flag defaults to true when never stored, so a fresh install counts as a first launch
		// until SaveUserThread writes false.
		return getBoolean("isFirst", true);
	}

	public final User loadPlayerState() {
		User u = new User();
		// The flag is read before the first-launch branch starts the thread that clears it.
		boolean isFirst = UserPrefs.getInstance().isFirstLaunch();
		GameInfoHandler.getInstance();
		GameInfoHandler.sync();
		ItemCatalog.getInstance().load();
		if (isFirst) {
			u.setNickname(ConfigLoader.getDefaultNickname());
			// On first launch gold falls back to 1000 unless a value was already stored.
			u.setGold(UserPrefs.getInstance().getLong("gold", 1000L));
			u.setStrength(0);
			u.setLevel(1);
			u.setDiamond(UserPrefs.getInstance().getInt("diamond", 0));
			u.setBonus(UserPrefs.getInstance().getInt("component", 0));
			// nextInt(4) gives an avatar index from 0 to 3.
			u.setAvatarImg(new Random().nextInt(4));
			u.setRanking(0);
			u.setWinStreak(0);
			u.setTeachState(UserPrefs.getInstance().getInt("teachState"));
			// 首次启动，记录默认数据
			new SaveUserThread(UserPrefs.getInstance(), u).start();
			PropsCache.getInstance();
			PropsCache.initDefaultProps();
		} else {
			u.setNickname(UserPrefs.getInstance().getString("nickname",
					"高手"));
			u.setGold(UserPrefs.getInstance().getLong("gold", 0L));
			u.setStrength(UserPrefs.getInstance().getInt("strength"));
			u.setLevel(UserPrefs.getInstance().getInt("level"));
			u.setDiamond(UserPrefs.getInstance().getInt("diamond"));
			u.setBonus(UserPrefs.getInstance().getInt("component"));
			u.setExperience(UserPrefs.getInstance().getInt("experience"));
			u.setAvatarImg(UserPrefs.getInstance().getInt("avatarImg"));
			u.setId(UserPrefs.getInstance().getInt("userId"));
			u.setTeachState(UserPrefs.getInstance().getInt("teachState"));
			u.setRanking(UserPrefs.getInstance().getInt("chargeTimes"));
			u.setWinStreak(UserPrefs.getInstance().getInt("isHavePeck"));
			u.setPvpWin(UserPrefs.getInstance().getInt("pvpWin"));
			u.setTutorialDone(UserPrefs.getInstance().getBoolean("isOpenAllTrack", false));
		}
		u.updateNextExperience();

		// Pass status codes set below: 4 means no active pass (the stored win streak is not 3); 3
		// means today is not after the start date; 2 means the end date has passed and the pass
		// keys are cleared; 1 means a new day inside the window, which pays 200 diamonds.
		int peckStatus;

		if (u.getWinStreak() == 3) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String curDate = sdf.format(date);
			String startPeck = UserPrefs.getInstance().getString("peckStartDate",
					"0000-00-00");
			String endPeck = UserPrefs.getInstance().getString("peckEndDate",
					"0000-00-00");
			if (DateUtils.isAfter(curDate, startPeck)) {
				if (DateUtils.isAfter(curDate, endPeck)) {
					peckStatus = 2;// 清空数据
					UserPrefs.getInstance().putString("peckStartDate", "");
					UserPrefs.getInstance().putString("peckEndDate", "");
					UserPrefs.getInstance().putInt("isHavePeck", 0);
				} else {
					peckStatus = 1;
					// The start date doubles as the last day paid, so moving it to today makes the
					// next load compare against today.
					UserPrefs.getInstance().putString("peckStartDate", curDate);
					// 发钻石
					UserPrefs.getInstance().addDiamond(200);
					LogCache.getInstance().logEvent("4",200);
					// Re-reads the stored balance after addDiamond and clamps it at zero before
					// copying it into the User.
					int diamond = UserPrefs.getInstance().getInt("diamond");
					if (diamond < 0){
						UserPrefs.getInstance().putInt("diamond", 0);
						diamond = 0;
					}
					u.setDiamond(diamond);
				}
			} else {
				peckStatus = 3;
			}
		} else {
			peckStatus = 4;
		}
		u.setLoseStreak(peckStatus);
		// Counted after any start-date move above, so on a paying day the days left are measured
		// from today.
		u.setSignDays(getPeckDays());

		CarCache.getInstance().saveCars();
		TrackCache.getInstance().loadTracks();
		TaskCache.getInstance().loadTasks();
		PropsCache.getInstance().saveProps();
		return u;
	}

	public final int getLevel() {
		return getInt("level");
	}

	/**
	 * Goes through the live User, so the stored level is whatever User.setLevel kept.
	 */
	public final void setLevel(int level) {
		User u = AppContext.getInstance().getUser();
		u.setLevel(level);
		putInt("level", u.getLevel());
	}

	public final int getDiamond() {
		int diamond = getInt("diamond");
		if (diamond < 0) {
			diamond = 0;
			putInt("diamond", diamond);
		}
		return diamond;
	}

	/**
	 * Positive amounts also raise totalDiamond, restarting from the balance when the total lags
	 * behind it. For example, balance 500, total 300, add 100 gives total 600 and balance 600.
	 * Negative amounts are refused with no write when the balance is too small; otherwise the
	 * spent amount goes to task 114. Zero takes the negative branch, adding 0 progress and
	 * rewriting the same balance.
	 */
	public final void addDiamond(int diamond) {
		int d = getDiamond();
		if (diamond > 0) {
			if (getTotalDiamond() < d) {
				putInt("totalDiamond", d + diamond);
			} else {
				putInt("totalDiamond", getTotalDiamond() + diamond);
			}

		} else {
			if (d < 0 - diamond) {
				return;
			}
			TaskCache.getInstance().addTaskProgress(114, 0 - diamond);
		}
		// 保存数据
		putInt("diamond", d + diamond);
	}

	public final int getTotalDiamond() {
		return getInt("totalDiamond");
	}

	/**
	 * Converts diamonds to gold at 100 gold each. Spending 5 takes 5 diamonds and adds 500 gold,
	 * and both new balances are copied into u. Amounts of zero or less, or above the clamped
	 * balance, do nothing.
	 */
	public final void spendDiamond(int diamond, User u) {
		int finalDiamond = getInt("diamond");
		if (finalDiamond < 0) {
			finalDiamond = 0;
			putInt("diamond", finalDiamond);
		}
		if (diamond > 0 && diamond <= finalDiamond) {
			addDiamond(0 - diamond);
			LogCache.getInstance().logEvent("7", diamond);
			finalDiamond = getInt("diamond");
			if (finalDiamond < 0) {
				finalDiamond = 0;
				putInt("diamond", finalDiamond);
			}
			u.setDiamond(finalDiamond);

			addGold(diamond * 100);
			u.setGold(getGold());
		}
	}

	public final void setNickname(String str) {
		// The write is skipped when the name equals the stored one, or equals the fallback when
		// nothing is stored. str must not be null, since equals is called on it.
		if (!str.equals(getString("nickname", "高手A"))) {
			putString("nickname", str);
		}
	}

	public final long getGold() {
		long gold = getLong("gold", 0L);
		if (gold < 0) {
			gold = 0;
			putLong("gold", gold);
		}
		return gold;
	}

	/**
	 * There is no floor, so a negative amount larger than the balance stores a negative value; the
	 * next getGold reads it as zero and rewrites it. Only negative amounts feed task 110.
	 */
	public final void addGold(int gold) {
		long g = getGold();
		putLong("gold", g + gold);
		if (gold < 0) {
			TaskCache.getInstance().addTaskProgress(110, 0 - gold);
		}
	}

	public final int getTickets() {
		int t = getInt("userTickets");
		if (t < 0) {
			t = 0;
			putInt("userTickets", t);
		}
		return t;
	}

	/**
	 * Clamps first, then refuses a withdrawal larger than the balance. For example, with 3
	 * tickets, adding -5 returns without writing.
	 */
	public final void addUserTickets(int t) {
		int z = getInt("userTickets");
		if (z < 0) {
			z = 0;
			putInt("userTickets", z);
		}
		if (t < 0 && z < 0 - t) {
			return;
		}
		putInt("userTickets", z + t);
	}

	public final int getComponent() {
		int a = getInt("component");
		if (a < 0) {
			a = 0;
			putInt("component", a);
		}
		return a;
	}

	/**
	 * Same rule as tickets: with 4 components, -6 is refused and -4 leaves 0.
	 */
	public final void addComponent(int a) {
		int c = getComponent();
		if (a < 0 && c < 0 - a) {
			return;
		}
		putInt("component", c + a);
	}

	public final int getStrength() {
		return getInt("strength");
	}

	/**
	 * The cap comes from RewardTables.getDelayFor with the VIP flag. With 8 stored, adding 5
	 * against a cap of 10 stores 10. Amounts of zero or less are ignored.
	 */
	public final void addStrength(int go) {
		if (go > 0) {
			int s = getInt("strength") + go;
			int strength = RewardTables.getDelayFor(getInt("userVip", 0) != 0);
			if (s > strength) {
				s = strength;
			}

			putInt("strength", s);
			AppContext.getInstance().getUser().setStrength(s);
		}
	}

	/**
	 * A cost larger than the stored strength is refused; unlike addStrength, the live User is not
	 * updated here.
	 */
	public final void consumeStrength(int go) {
		int s = getInt("strength");
		if (s - go < 0) {
			return;
		}

		putInt("strength", s - go);
	}

	public final void addExperience(int go) {
		User user = AppContext.getInstance().getUser();
		// User.gainExperience decides any level-up, so both experience and level are written back
		// from it.
		user.gainExperience(go);
		putInt("experience", user.getExperience());
		putInt("level", user.getLevel());
	}

	public final void increaseTeachState() {
		int state = getInt("teachState");
		putInt("teachState", state + 1);
	}

	/**
	 * Returns the whole days between the start and end dates, minus one, floored at zero. For
	 * example, with start today and end 30 days later, 30 - 1 gives 29. A parse failure prints the
	 * trace and returns 0.
	 */
	public final int getPeckDays() {
		int days = 0;
		String startPeckDate = UserPrefs.getInstance().getString("peckStartDate",
				"0000-00-00");
		// Blank dates, as written when an expired pass is cleared, are replaced with the same
		// placeholder as missing ones before parsing.
		if (startPeckDate == null || startPeckDate.trim().length() == 0)
			startPeckDate = "0000-00-00";
		String endPeckDate = UserPrefs.getInstance().getString("peckEndDate",
				"0000-00-00");
		if (endPeckDate == null || endPeckDate.trim().length() == 0)
			endPeckDate = "0000-00-00";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar dateS = Calendar.getInstance();
			dateS.setTime(sdf.parse(startPeckDate));

			long dateSValue = dateS.getTimeInMillis();

			Calendar dateE = Calendar.getInstance();
			dateE.setTime(sdf.parse(endPeckDate));

			long dateEValue = dateE.getTimeInMillis();

			// Integer division truncates any part day.
			long result = (dateEValue - dateSValue) / 3600 / 1000 / 24;
			days = Integer.parseInt(String.valueOf(result));

			days = days - 1;
			if (days >= 0) {
				return days;
			} else {
				return 0;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * Opens or extends the 30-day pass. The start date is set to today only when missing. The end
	 * date becomes 30 days from today, or 30 days past an existing end date. Status 3 is stored in
	 * "isHavePeck", the value loadPlayerState tests. 2200 diamonds are paid, or 2000 if the stored
	 * status was already 3, and the live User gets the new balance and status.
	 */
	public final void initPeck() {
		// 第一次开通
		String startPeckDate = UserPrefs.getInstance().getString("peckStartDate",
				"");
		if (startPeckDate == null || startPeckDate.trim().length() == 0) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			startPeckDate = sdf.format(date);
			UserPrefs.getInstance().putString("peckStartDate", startPeckDate);
		}
		String endPeckDate = UserPrefs.getInstance().getString("peckEndDate", ""); // 坚持结束日

		Date edate = null;
		if (endPeckDate == null || endPeckDate.trim().length() == 0) {
			edate = new Date();
			Calendar c = Calendar.getInstance();
			// 将时间设置为当前日期
			c.setTime(edate);
			// 加30天
			c.add(Calendar.DATE, 30);
			edate = c.getTime();
		} else {
			// 存在坚持信息，取结束日，加30天
			Date date = DateUtils.parseDate(endPeckDate);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.DATE, 30);
			edate = c.getTime();
		}

		if (edate == null) {
			edate = new Date();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		endPeckDate = sdf.format(edate);
		// 取一个月的坚持日
		UserPrefs.getInstance().putString("peckEndDate", endPeckDate);
		byte peckStatus = 3;

		int peckDiamond = 2200;
		if (getInt("isHavePeck") == 3) {
			peckDiamond = 2200 - 200;
		}

		UserPrefs.getInstance().putInt("isHavePeck", peckStatus);

		UserPrefs.getInstance().addDiamond(peckDiamond);
		int diamond = UserPrefs.getInstance().getInt("diamond");
		if (diamond < 0){
			UserPrefs.getInstance().putInt("diamond", 0);
			diamond = 0;
		}
		AppContext.getInstance().getUser().setDiamond(diamond);
		AppContext.getInstance().getUser().setLoseStreak(peckStatus);
	}

	public final int getTotalRecharge() {
		return getInt("userTotalRecharge", 0);
	}

	public final void addTotalRecharge(int get) {
		putInt("userTotalRecharge", getInt("userTotalRecharge", 0) + get);
	}
	
	public final boolean getMoreCharge() {
	   // True until setMoreCharge has stored 1.
	   return getInt("morecharge",0)==0;
	}
	
	public final void setMoreCharge() {
	    putInt("morecharge", 1);
	}

	public final void updatePvpWin(int result) {
		// A result of 1 extends the run, and any other value resets it. For example, 2 then a win
		// gives 3, and a loss gives 0.
		if (result == 1) {
			putInt("pvpWinCount", getPvpWinCount() + 1);
		} else {
			putInt("pvpWinCount", 0);
		}
	}

	public final void setPvpWinCount(int point) {
		putInt("pvpWinCount", point);
	}

	public final int getPvpWinCount() {
		return getInt("pvpWinCount", 0);
	}

	public final void setAvatarImg(int img) {
		if (img != getInt("avatarImg"))
			putInt("avatarImg", img);
	}

	public final void setUserId(int userId) {
		putInt("userId", userId);
	}

	public final boolean getVip() {
		return getInt("userVip", 0) != 0;
	}

	public final void activateVip() {
		putInt("userVip", 1);
	}

	public final int getLotteryChargeType() {
		int lotteryChargeType = 0;
		// Stays 0 until enableLottery is called; after that the stored type is used, defaulting to
		// 29.
		if (getInt("lotteryType", 0) != 0) {
			lotteryChargeType = getInt("lotteryChargeType", 29);// 默认用29
		}
		return lotteryChargeType;
	}

	public final void setLotteryChargeType(int type) {
		putInt("lotteryChargeType", type);
	}

	public final void enableLottery() {
		putInt("lotteryType", 1);
	}

	public final int getLotterySuccessTimes() {
		return getInt("lotterySuccessTimes", 0);
	}

	public final void setLotterySuccessTimes(int n) {
		putInt("lotterySuccessTimes", n);
	}

	public final void setFirstPunch() {
		putBoolean("isFirstPunch", true);
	}

	public final boolean isFirstPunch() {
		return getBoolean("isFirstPunch", false);
	}

	public static void addMissileProps(int count) {
		PropsCache.getInstance().addProp(0, count);
	}

	public static void addAttackProps(int count) {
		PropsCache.getInstance().addProp(1, count);
	}

	public static void addBoostProps(int count) {
		PropsCache.getInstance().addProp(2, count);
	}

	/**
	 * Rewards are applied with argument 1 and logged before the list is returned.
	 */
	public static List<Gift> drawLottery(int timesType) {
		List<Gift> result = DrawService.getInstance().drawRewards(timesType);

		DrawService.getInstance().applyRewards(result, 1);

		LotteryLogCache.getInstance().saveLotteryLog(result);
		System.out.println("---抽奖&&&&&&&---" + result.get(0).toString());
		return result;
	}
	
		public static int getPendingCount() {
			int currentCarId = CarCache.getInstance().getCurrentCarId();
			return currentCarId;
		}

	public final boolean getUserGuide(int position) {
		// Each position has its own key, and this reads true until setUserGuide marks that
		// position.
		return getInt("userGuide_" + position, 0) == 0 ? true : false;
	}

	public final void setUserGuide(int position) {
		putInt("userGuide_" + position, 1);
	}

	public final String getTodayDate() {
		String dd = getString("todayDate", (String) null);
		Date date;
		// Falls back to today's formatted date without storing it.
		if (dd == null || dd.trim().length() == 0) {
			date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dd = sdf.format(date);
		}
		return dd;
	}

	public final void setTodayDate(String dd) {
		// Blank input is ignored, and the write happens only when the value changes.
		if (dd != null && dd.trim().length() != 0) {
			String todayDate = getString("todayDate", (String) null);
			if (todayDate == null || !dd.equals(todayDate)) {
				putString("todayDate", dd);
			}
		}
	}

	/**
	 * 日期变化时记录当日最大次数
	 */
	public final void updateCompetitionCount(String cd, int num) {
		// On a new date, stores the date and that day's maximum count num.
		if (cd != null && cd.trim().length() != 0) {
			String competitionDate = UserPrefs.getInstance().getString(
					"c01date", (String) null);
			if (competitionDate == null || !cd.equals(competitionDate)) {
				System.out.println("=====competiveList====0.1计费更新===次数--"
						+ num + "----" + cd);
				UserPrefs.getInstance().putString("c01date", cd);
				UserPrefs.getInstance().putInt("c01mnum", num);
			}
		}
	}

	/**
	 * 判断今日是否还有剩余次数
	 */
	public final boolean hasCompetitionChances() {
		// The maximum defaults to 1 when never set. For example, with max 3, a count of 2 returns
		// true and 3 returns false.
		int max = UserPrefs.getInstance().getInt("c01mnum", 1);
		int today = UserPrefs.getInstance().getInt("c01num");
		if (today < max)
			return true;
		return false;
	}

	/**
	 * Pays 100 diamonds, 10000 gold, 10 components and 2 props of kind 0, the kind addMissileProps
	 * uses. It then counts one more use in "c01num". Gold is written directly rather than through
	 * addGold.
	 */
	public final void rewardCompetition() {
		int max = UserPrefs.getInstance().getInt("c01mnum");
		int today = UserPrefs.getInstance().getInt("c01num");
		System.out.println("=====competiveList====0.1计费更新===最大次数--" + max
				+ "-today---" + today);
		if (today <= max) {
			int diamond = 100;
			User user = AppContext.getInstance().getUser();
			UserPrefs.getInstance().addDiamond(diamond);
			LogCache.getInstance().logEvent("4",100);
			diamond = UserPrefs.getInstance().getInt("diamond");
			if (diamond < 0){
				UserPrefs.getInstance().putInt("diamond", 0);
				diamond = 0;
			}
			user.setDiamond(diamond);

			int gold = 10000;
			UserPrefs.getInstance().putLong("gold", getGold()+gold);
			user.setGold(getGold());
			UserPrefs.getInstance().addComponent(10);
			int component = getComponent();
			if (component < 0){
				UserPrefs.getInstance().putInt("component", 0);
				component = 0;
			}
			user.setBonus(component);

			PropsCache.getInstance().addProp(0, 2);
			UserPrefs.getInstance().putInt("c01num", today + 1);
		}
	}

	public final boolean isShangjinjuqing() {
		// Stored as an int, 1 or 0, rather than a boolean.
		return getInt("shangjinjuqing", 0) != 0;
	}
	public final void setShangjinFlag(boolean shangjinFlag) {
		if (shangjinFlag) {
			putInt("shangjinjuqing", 1);
		} else {
			putInt("shangjinjuqing", 0);
		}
	}

	/**
	 * 类型变化时重置所有奖励领取标记
	 */
	public final void setMotoUpBhType(String cd) {
		// When the stored type changes from an earlier one, every claim flag for the koNums listed
		// by RewardTables.buildLotteryItems is cleared. The very first stored type clears nothing.
		if (cd != null && cd.trim().length() != 0) {
			String motoUpBhType = getString("motoUpBhType",
					(String) null);
			if (motoUpBhType == null || !cd.equals(motoUpBhType)) {
				putString("motoUpBhType", cd);
				if(motoUpBhType!= null){
					List<MotoBhReward> loadRewards = RewardTables.buildLotteryItems();
					for(MotoBhReward motoBhReward : loadRewards){
						UserPrefs.getInstance().putBoolean(
								"IsMotoBhReward" + motoBhReward.getKoNum(), false);
						System.out.println("----motoBhReward--shi-");
					}
				}
			}
		}
	}

	public final void setMotoBhReward(int koNum, boolean u) {
		// Writes true under the same key that setMotoUpBhType clears.
		putBoolean(
				"IsMotoBhReward" + koNum, true);
	}

	public final boolean isMotoBhReward(int koNum) {
		return getBoolean(
				"IsMotoBhReward" + koNum, false);
	}

	public final long getChargeActivity() {
		return getLong("chargeActivity", 0L);
	}

	public final void setChargeActivity(long t) {
		putLong("chargeActivity", t);
	}

	public final void incrementChargeTimes() {
		// Stores 1, not a running count, and mirrors it as the User's ranking, the field
		// SaveUserThread saves under "chargeTimes".
		putInt("chargeTimes", 1);
		AppContext.getInstance().getUser().setRanking(1);
	}

	public final void recordLadderResult(int win, int eliminate, int leader,
                                         int treasure, int totalCars) {
		// Keeps the highest totalCars seen under "pvpWin", which loadPlayerState reads into the
		// User; the other arguments are only printed.
		int totalGlory = getInt("pvpWin");
		if (totalCars > totalGlory) {
			putInt("pvpWin", totalCars);
		}
		System.out.println("ladder_--" + win);
		System.out.println("ladder_--" + eliminate);
		System.out.println("ladder_--" + leader);
		System.out.println("ladder_--" + treasure);

	}

	public final int getNewVersion() {
		return getInt("newversion", 0);
	}

	public final void setNewVersion() {
		// Records AppContext's level as the version marker; SaveUserThread calls this on every
		// save.
		putInt("newversion", AppContext.getInstance().getLevel());
	}

	public final long getBhTime() {
		return getLong("bhtime", 0L);
	}

	public final void setBhTime(long i) {
		putLong("bhtime", i);
	}

}
