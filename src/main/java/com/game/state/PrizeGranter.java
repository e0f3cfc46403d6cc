/*
 * Grants one fixed prize per prize number and returns its display text. Currency goes to UserPrefs
 * and, when AppContext has a user, to that User as well, while props and cars go through
 * PropsCache and CarCache.
 */
package com.game.state;

import com.client.AppContext;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.app.model.User;
import com.game.reward.ConfigLoader;
import com.game.state.cache.RecordCache;

import java.util.List;

/**
 * 奖励授予类 - 按奖励编号发放奖励
 */
public final class PrizeGranter {

	private static PrizeGranter instance = null;

	public static PrizeGranter getInstance() {
		if (instance == null) {
			instance = new PrizeGranter();
		}

		return instance;
	}

	/**
	 * Numbers 1, 3 and 6 give 300, 2000 and 5000 gold, and 2 gives 100 diamonds and logs event
	 * "17". Number 4 gives 20 components, 5 gives three of prop 2, and 8 or more gives 5
	 * components. Zero or below returns the empty message.
	 */
	public static String grantPrize(int prizeType) {
		AppContext ctx = AppContext.getInstance();
		User user = ctx.getUser();

		String prizeMessage = "";

		if (prizeType == 1) {
			UserPrefs.getInstance().addGold(300);
			if (user != null) {
				user.addGold(300);
			}
			prizeMessage = "300金币!";
		} else if (prizeType == 2) {
			UserPrefs.getInstance().addDiamond(100);
			if (user != null) {
				user.addDiamond(100);
			}
			LogCache.getInstance().logEvent("17", 100);
			prizeMessage = "100钻石!";
		} else if (prizeType == 3) {
			UserPrefs.getInstance().addGold(2000);
			if (user != null) {
				user.addGold(2000);
			}
			prizeMessage = "2000金币!";
		} else if (prizeType == 4) {
			UserPrefs.getInstance().addComponent(20);
			if (user != null) {
				user.addBonus(20);
			}
			prizeMessage = "20零件!";
		} else if (prizeType == 5) {
			PropsCache.getInstance().addProp(2, 3);
			prizeMessage = "3冲刺!";
		} else if (prizeType == 6) {
			UserPrefs.getInstance().addGold(5000);
			if (user != null) {
				user.addGold(5000);
			}
			prizeMessage = "5000金币!";
		} else if (prizeType == 7) {
			// Records are reloaded and cars saved before car 3 is checked; car 3 is unlocked if
			// absent, or replaced by 10000 gold if already held.
			List records = ConfigLoader.loadRecords();
			RecordCache.getInstance().setItems(records);

			CarCache.getInstance().saveCars();

			if (EquipmentManager.getInstance().getSlotById(3) != null) {
				UserPrefs.getInstance().addGold(10000);
				if (user != null) {
					user.addGold(10000);
				}
				prizeMessage = "豪车铃木 Thunder-II!==若您已经获得该车，我们会额外送您一万金币哟!";
			} else {
				CarCache.getInstance().unlockCar(3);
				prizeMessage = "铃木 Thunder-II!";
			}
		} else if (prizeType >= 8) {
			UserPrefs.getInstance().addComponent(5);
			if (user != null) {
				user.addBonus(5);
			}
			prizeMessage = "5零件";
		}

		return prizeMessage;
	}

}
