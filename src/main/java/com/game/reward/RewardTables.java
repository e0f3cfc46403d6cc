/*
 * Fixed reward and progression tables, with static helpers that read them, build Gift lists, or
 * compute values from power formulas rounded half-up through BigDecimal. Gift ids follow the
 * labels used here: 3 gold, 4 diamonds, 6 parts, 9 props, where typeId picks the prop. Every
 * builder returns fresh lists, except that buildRewardMap reuses four lists across its twelve
 * keys. rollDailyReward draws a random share and may call the PrizePool singleton. Everything else
 * is pure lookup or arithmetic.
 */
package com.game.reward;

import com.app.model.MotoBhReward;
import com.app.model.gift.Gift;
import com.app.model.props.PropsItem;
import com.game.state.cache.PrizePool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class RewardTables {

	/**
	 * Bonuses for levels 2 to 5, read at index levelNo - 2.
	 */
	private static final int[] LEVEL_BONUS = new int[] { 100, 150, 200, 250 };

	public RewardTables() {
	}

	/**
	 * Level 1 gives 0 and levels 2 to 5 come from LEVEL_BONUS. Every other level uses pow(300 *
	 * level * 0.074, 1.5) + 500, rounded half-up. Level 6 works out as 133.2^1.5 ≈ 1537.3, plus
	 * 500, giving 2037. Level 0 gives 500. A negative level makes pow return NaN, and new
	 * BigDecimal(NaN) throws NumberFormatException.
	 */
	public static int getLevelBonus(int levelNo) {
		int res = 0;
		if (levelNo == 1) {
			res = 0;
		} else {
			if (levelNo >= 2 && levelNo <= 5) {
				res = LEVEL_BONUS[levelNo - 2];
			} else {
				double d = Math.pow(300.0 * levelNo * 0.074, 1.5) + 500.0;
				BigDecimal bg = new BigDecimal(d);
				res = (int) bg.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		}
		return res;
	}

	public static final int[] LEVEL_THRESHOLDS = new int[] { 0, 100, 300, 500,
			1000, 2000 };

	public static final int[] SCORE_STEPS = new int[] { 0, 100, 125, 150, 175,
			200, 500, 600, 700, 800, 1000, 1500, 2000, 3000, 5000 };

	public static final int[] CUMULATIVE_EXP = new int[] { 0, 0, 0, 0, 1582,
			1974, 2366, 2758, 3645, 4533, 4926, 5320 };

	public static final int[] LATE_BONUS = new int[] { 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 5, 10, 15 };

	public static final int[] LEVEL_MULTIPLIER = new int[] { 0, 0, 0, 0, 0, 2,
			3, 4, 5, 6, 7, 8, 9 };

	public static final int[] PRICE_TABLE = new int[] { 50000, 40000, 30000,
			26000, 25000, 24000, 23000, 22000, 21000, 20000 };

	public static final int[] COOLDOWN_TABLE = new int[] { 100, 80, 60, 50, 45,
			40, 35, 30, 25, 20 };

	public static final int[] DURATION_TABLE = new int[] { 200, 150, 125, 100,
			90, 80, 70, 60, 50, 40 };

	public static int getDelayFor(boolean flag) {
		return !flag ? 5 : 10;
	}

	public static int getFixedOne(int ii) {
		return 1;
	}

	/**
	 * Returns 2 once inrun is above 2, and 1 otherwise, including zero and negative values.
	 */
	public static int getSlotCount(int inrun) {
		return inrun > 2 ? 2 : 1;
	}

	public static List buildBasicRewards() {
		List giftlist = new ArrayList();
		Gift g1 = new Gift();
		g1.setId(3);
		g1.setValue(150);
		giftlist.add(g1);
		return giftlist;
	}

	public static List buildStarterRewards() {
		List giftlist = new ArrayList();
		Gift g1 = new Gift();
		g1.setId(3);
		g1.setValue(150);
		giftlist.add(g1);
		return giftlist;
	}

	public static List buildGoldPartsRewards() {
		List giftlist = new ArrayList();
		Gift g1 = new Gift();
		g1.setId(3);
		g1.setValue(5000);
		Gift g2 = new Gift();
		g2.setId(6);
		g2.setValue(10);
		giftlist.add(g1);
		giftlist.add(g2);
		return giftlist;
	}

	/**
	 * Pays 500 gold (id 3) plus parts (id 6): 5 parts below level 4 and 2 from level 4 up.
	 */
	public static List buildTierPartsRewards(int level, int index) {
		List giftlist = new ArrayList();
		int parts = level < 4 ? 5 : 2;
		Gift g1 = new Gift();
		g1.setId(3);
		g1.setValue(500);
		Gift g2 = new Gift();
		g2.setId(6);
		g2.setValue(parts);
		giftlist.add(g1);
		if (g2.getValue() > 0) {
			giftlist.add(g2);
		}
		return giftlist;
	}

	/**
	 * Covers types 0 to 4 and 10, the same keys accepted by isValidItemType and getSlotLimit. Any
	 * other type returns 0.
	 */
	public static int getSlotBase(int type) {
		int base = 0;
		switch (type) {
		case 0:
			base = 320;
			break;
		case 1:
			base = 70;
			break;
		case 2:
			base = 582;
			break;
		case 3:
			base = 60;
			break;
		case 4:
			base = 588;
			break;
		case 10:
			base = 19;
			break;
		}
		return base;
	}

	public static final int[] INDEX_RANGE = new int[] { 0, 1, 2, 3, 4 };

	public static final int[] GOLD_REWARDS = new int[] { 2000, 3000, 4000,
			5000 };

	public static final double[] TIER_MULTIPLIER = new double[] { 1, 1.25, 1.5,
			1.75 };

	public static final int[] DIAMOND_REWARDS = new int[] { 5, 5, 10, 10 };

	/**
	 * Maps a tier to an index 0 to 3 for the four-entry reward arrays: 0 to 4 gives 0, 5 to 10
	 * gives 1, 11 to 18 gives 2, and 19 or more gives 3. Negative tiers fall through to tier < 19
	 * and give 0.
	 */
	private static int getTierIndex(int tier) {
		return tier >= 0 && tier <= 4 ? 0
				: (tier < 5 || tier > 10) ? (tier >= 11 && tier <= 18) ? 2
						: (tier < 19 ? 0 : 3) : 1;
	}

	/**
	 * One roll from 0 to 99 selects exactly one branch. 0 to 74 (75%) pays gold, 75 to 94 (20%)
	 * pays a prop, and 95 to 99 (5%) pays diamonds.
	 */
	public static List rollDailyReward(int tier) {
		int roll = new Random().nextInt(100);
		List giftlist = new ArrayList();
		if (roll >= 0 && roll <= 74) {
			Gift g1 = new Gift();
			g1.setId(3);
			int value = 0;
			int index = RewardTables.getTierIndex(tier);
			value = GOLD_REWARDS[index];
			// Adds up to 20% minus one on top of the base. Tier 12 gives index 2, so the gold is
			// 4000 + nextInt(800), between 4000 and 4799.
			value += new Random().nextInt((int) (value * 0.2));
			g1.setName(value + "金币");
			g1.setValue(value);
			giftlist.add(g1);
		}
		if (roll >= 75 && roll <= 94) {
			Gift g1 = new Gift();
			g1.setId(9);
			PropsItem item = PrizePool.getInstance().drawRandom();
			g1.setTypeId(item.getItemId());
			int index = RewardTables.getTierIndex(tier);
			double multiplier = TIER_MULTIPLIER[index];
			// The bound is 1.5 times the multiplier, truncated. Tier 0 has multiplier 1, bound 1,
			// and always pays 1 item. Tier 19 and up has multiplier 1.75, bound 2, and pays 1 or 2
			// after the int cast.
			int value = (int) (multiplier + new Random()
					.nextInt((int) (1.5 * multiplier)));
			g1.setValue(value);
			g1.setName(value + item.getItemName());
			giftlist.add(g1);
		}
		if (roll >= 95 && roll <= 99) {
			Gift g = new Gift();
			g.setId(4);
			int value = 0;
			int index = RewardTables.getTierIndex(tier);
			value = DIAMOND_REWARDS[index];
			g.setName(value + "钻石");
			g.setValue(value);
			giftlist.add(g);
		}
		return giftlist;
	}

	public static final int[] STAGE_TIMES = new int[] { 25, 80, 160, 240, 320,
			400, 0 };

	public static List buildGoldReward(int inrun) {
		List glist = new ArrayList();
		int goldval = 0;
		if (inrun == 2) {
			goldval = 150;
		} else {
			goldval = 500;
		}
		Gift rg = new Gift();
		rg.setId(3);
		rg.setValue(goldval);
		glist.add(rg);
		return glist;
	}

	/**
	 * This table and the car and track tables below it each hold 11 entries, so indices 0 to 10
	 * are valid for all of them.
	 */
	public static final int[] SEAT_COUNT = new int[] { 2, 3, 3, 3, 3, 4, 4, 4,
			4, 5, 5 };

	public static final int[] CAR_SPEED = new int[] { 150, 150, 252, 342, 424,
			502, 575, 645, 714, 779, 843 };

	public static final int[] GEAR_LEVEL = new int[] { 9, 6, 6, 5, 5, 4, 6, 8,
			8, 7, 9 };

	public static final double[] ENGINE_FACTOR = new double[] { 1.65, 1.74,
			1.85, 1.98, 2.11, 2.24, 2.38, 2.52, 2.64, 2.75, 2.87 };

	public static final double[] WEIGHT_FACTOR = new double[] { 0.9, 1, 1, 1,
			1.1, 1.1, 1.1, 1.2, 1.2, 1.3, 1.3 };

	public static final double[] DRAG_COEFFICIENT = new double[] { 0.01614,
			0.01716, 0.01798, 0.01867, 0.01927, 0.0198, 0.02028, 0.02102,
			0.02199, 0.02292, 0.02394 };

	public static final double[] ROLLING_RESISTANCE = new double[] { 0.00194,
			0.00206, 0.00216, 0.00224, 0.00231, 0.00238, 0.00243, 0.00252,
			0.00264, 0.00275, 0.00287 };

	/**
	 * Equals scaleByPower36(80 + (carNo - 1000)^0.5375), rounded to 6 places. carNo 1000 gives
	 * 80^0.36 * 0.155 ≈ 0.7507. A carNo below 1000 makes the inner pow NaN, and the BigDecimal
	 * constructor then throws NumberFormatException.
	 */
	public static double computeCarRating(int carNo) {
		double d = 80 + Math.pow(carNo - 1000.0, 0.5375);
		d = Math.pow(d, 0.36);
		d = d * 0.155;
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Raises d to 0.36, scales by 0.155 and rounds half-up to 6 decimals. A negative d gives NaN,
	 * which makes the BigDecimal constructor throw.
	 */
	public static double scaleByPower36(double d) {
		d = Math.pow(d, 0.36);
		d = d * 0.155;
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static final double[] NITRO_RATE = new double[] { 0.05, 0.05, 0.06,
			0.08, 0.10, 0.12, 0.14, 0.16, 0.18, 0.20, 0.22 };

	public static final int[] TRACK_LAPS = new int[] { 10, 10, 10, 10, 20, 20,
			20, 20, 30, 40, 40 };

	/**
	 * Computes (-0.0012 + 0.0031 * carLevel^0.185) * 1.25, rounded half-up to 4 places. carLevel 0
	 * gives -0.0015, and the result grows slowly with level. A negative carLevel gives NaN, which
	 * makes the BigDecimal constructor throw.
	 */
	public static double computeTrackFactor(int carLevel) {
		double d = -0.0012 + (0.0031 * Math.pow(carLevel + 0.0, 0.185));
		d = (d) * 1.25;
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static final int[] TIER0_REWARD = new int[] { 500, 2000 };

	public static final int[] TIER1_REWARD = new int[] { 2000, 6000, 12000 };

	public static final int[] TIER2_REWARD = new int[] { 2500, 7500, 15000 };

	public static final int[] TIER3_REWARD = new int[] { 3000, 9000, 18000 };

	public static final int[] TIER4_REWARD = new int[] { 3500, 10500, 21000 };

	public static final int[] TIER5_REWARD = new int[] { 4000, 12000, 24000,
			36000 };

	public static final int[] TIER6_REWARD = new int[] { 4500, 13500, 27000,
			54000 };

	public static final int[] TIER7_REWARD = new int[] { 5000, 15000, 30000,
			60000 };

	public static final int[] TIER8_REWARD = new int[] { 5500, 16500, 33000,
			66000 };

	public static final int[] TIER9_REWARD = new int[] { 6000, 18000, 36000,
			72000, 144000 };

	public static final int[] TIER10_REWARD = new int[] { 6500, 19500, 39000,
			78000, 156000 };

	/**
	 * Levels 0 to 10 select one table, and index must fit that table's length. That means 0 to 1
	 * for level 0, 0 to 2 for levels 1 to 4, 0 to 3 for levels 5 to 8 and 0 to 4 for levels 9 to
	 * 10; any other index throws ArrayIndexOutOfBoundsException. Any other level returns 50000 and
	 * never reads index.
	 */
	public static int getTierReward(int level, int index) {
		int reward = 50000;
		switch (level) {
		case 0:
			reward = TIER0_REWARD[index];
			break;
		case 1:
			reward = TIER1_REWARD[index];
			break;
		case 2:
			reward = TIER2_REWARD[index];
			break;
		case 3:
			reward = TIER3_REWARD[index];
			break;
		case 4:
			reward = TIER4_REWARD[index];
			break;
		case 5:
			reward = TIER5_REWARD[index];
			break;
		case 6:
			reward = TIER6_REWARD[index];
			break;
		case 7:
			reward = TIER7_REWARD[index];
			break;
		case 8:
			reward = TIER8_REWARD[index];
			break;
		case 9:
			reward = TIER9_REWARD[index];
			break;
		case 10:
			reward = TIER10_REWARD[index];
			break;
		}
		return reward;
	}

	// 转盘配置表
	private static final int[] LOTTERY_VALUES = new int[] { 10, 20, 50, 100,
			150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750,
			800, 900, 1000, 1500, 2000, 3000, 4000, 5000, 6000, 7000, 8000,
			9000, 10000, 20000, 30000, 40000, 50000 };

	/**
	 * This table and ITEM_COUNTS run parallel to LOTTERY_VALUES, each with 34 entries.
	 * buildLotteryItems loops over LOTTERY_VALUES.length, so all three must stay the same length.
	 */
	private static final int[] ITEM_TYPES = new int[] { 3, 3, 4, 3, 4, 3, 8, 3,
			6, 3, 4, 3, 9, 5, 4, 3, 9, 3, 3, 4, 3, 8, 4, 3, 6, 4, 3, 9, 4, 4,
			3, 6, 9, 4 };

	private static final int[] ITEM_COUNTS = { 3000, 3000, 30, 5000, 50, 10000,
			2, 15000, 50, 15000, 100, 15000, 5, 5, 50, 15000, 5, 15000, 20000,
			200, 50000, 5, 200, 50000, 50, 200, 50000, 10, 200, 500, 100000,
			100, 15, 500 };

	/**
	 * Makes one MotoBhReward per slot, with koNum from LOTTERY_VALUES and one gift whose id is the
	 * slot's type and whose value is its count. Slot 6, for example, is koNum 250, type 8 and
	 * count 2, giving gift id 8, value 2 and description 赏金令*2. Type 9 also sets typeId 2, and
	 * type 5 uses a fixed description without the count.
	 */
	public static List buildLotteryItems() {
		List<MotoBhReward> mblist = new ArrayList<MotoBhReward>();
		for (int i = 0; i < LOTTERY_VALUES.length; i++) {
			MotoBhReward mberw = new MotoBhReward();
			List<Gift> glist = new ArrayList<Gift>();
			Gift g = new Gift();
			int koNum = LOTTERY_VALUES[i];
			int typeId = ITEM_TYPES[i];
			int itemCount = ITEM_COUNTS[i];
			mberw.setKoNum(koNum);
			if (typeId == 9) {
				g.setId(9);
				g.setTypeId(2);
				mberw.setRewardDes("冲刺*" + itemCount);
			}
			if (typeId == 3) {
				g.setId(3);
				mberw.setRewardDes("金币*" + itemCount);
			}
			if (typeId == 4) {
				g.setId(4);
				mberw.setRewardDes("钻石*" + itemCount);
			}
			if (typeId == 8) {
				g.setId(8);
				mberw.setRewardDes("赏金令*" + itemCount);
			}
			if (typeId == 6) {
				g.setId(6);
				mberw.setRewardDes("零件*" + itemCount);
			}
			if (typeId == 5) {
				g.setId(5);
				mberw.setRewardDes("法拉利V4");
			}
			g.setValue(itemCount);
			glist.add(g);
			mberw.setGiftList(glist);
			mblist.add(mberw);
		}
		return mblist;
	}

	/**
	 * Keys 0, 2 and 10 share list 1 (5000 gold plus props with typeId 2 and 0). Keys 1, 3 and 11
	 * share list 2 (5000 gold plus props with typeId 2 and 1). Keys 4 to 6 share list 3 (100
	 * diamonds), and keys 7 to 9 share list 4 (5000 gold, prop typeId 2, 20 parts). Because the
	 * list objects are shared, changing one key's list changes the others that hold it.
	 */
	public static Map buildRewardMap() {
		Map rewardMap = new HashMap();
		List glist1 = new ArrayList();
		Gift g11 = new Gift();
		Gift g12 = new Gift();
		Gift g13 = new Gift();
		g11.setId(3);
		g11.setName("金币*5000");
		g11.setValue(5000);

		g13.setId(9);
		g13.setTypeId(2);
		g13.setName("冲刺*1");
		g13.setValue(1);

		g12.setId(9);
		g12.setTypeId(0);
		g12.setName("火箭弹*1");
		g12.setValue(1);
		glist1.add(g11);
		glist1.add(g13);
		glist1.add(g12);

		// -------------------------------------------------------------------
		List glist2 = new ArrayList();
		Gift g21 = new Gift();
		Gift g22 = new Gift();
		Gift g23 = new Gift();
		g21.setId(3);
		g21.setName("金币*5000");
		g21.setValue(5000);
		glist2.add(g21);

		g23.setId(9);
		g23.setTypeId(2);
		g23.setName("冲刺*1");
		g23.setValue(1);
		glist2.add(g23);

		g22.setId(9);
		g22.setTypeId(1);
		g22.setName("车载武装*1");
		g22.setValue(1);
		glist2.add(g22);

		// -------------------------------------------------------------------
		List glist3 = new ArrayList();
		Gift g31 = new Gift();
		g31.setId(4);
		g31.setName("钻石*100");
		g31.setValue(100);
		glist3.add(g31);

		// -------------------------------------------------------------------
		List glist4 = new ArrayList();
		Gift g41 = new Gift();
		Gift g42 = new Gift();
		Gift g43 = new Gift();
		g41.setId(3);
		g41.setName("金币*5000");
		g41.setValue(5000);
		glist4.add(g41);

		g43.setId(9);
		g43.setTypeId(2);
		g43.setName("冲刺*1");
		g43.setValue(1);
		glist4.add(g43);

		g42.setId(6);
		g42.setName("零件*20");
		g42.setValue(20);
		glist4.add(g42);

		rewardMap.put(0, glist1);
		rewardMap.put(1, glist2);
		rewardMap.put(2, glist1);
		rewardMap.put(3, glist2);
		rewardMap.put(4, glist3);
		rewardMap.put(5, glist3);
		rewardMap.put(6, glist3);
		rewardMap.put(7, glist4);
		rewardMap.put(8, glist4);
		rewardMap.put(9, glist4);
		rewardMap.put(10, glist1);
		rewardMap.put(11, glist2);
		return rewardMap;

	}

	/**
	 * 工具方法： 检查给定的索引值是否合法（在有效范围内）。
	 * */
	public static int isValidItemType(int type) {
		// Returns int 1 or 0 rather than a boolean. 1 is returned for exactly the keys that
		// getSlotBase and getSlotLimit handle.
		boolean ok;

		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 10:
			ok = true;
			break;
		default:
			ok = false;
			break;
		}
		return ok ? 1 : 0;
	}

	/**
	 * 工具方法： 获取有效索引对应的真实值。
	 * */
	public static int getSlotLimit(int slotIndex) {
		// Types 2, 4 and 10 return 16, types 0, 1 and 3 return 12, and any other value returns 0.
		switch (slotIndex) {
		case 0:
			return 12;
		case 1:
			return 12;
		case 2:
			return 16;
		case 3:
			return 12;
		case 4:
			return 16;
		case 10:
			return 16;
		}
		return 0;
	}

	/**
	 * 随机返回 0.1 或 0.2
	 * */
	public static double randomMultiplier() {
		// Creates a new Random on each call. nextInt(2) + 1 gives 1 or 2 with equal odds, and that
		// is scaled by 0.1.
		Random r = new Random();
		int index = r.nextInt(2) + 1;
		return index * 0.1;
	}
}
