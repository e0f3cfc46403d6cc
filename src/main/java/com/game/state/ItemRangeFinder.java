/*
 * Finds the first unclaimed row of the lottery table that covers a given number and grants its
 * gifts. Rows come from RewardTables.buildLotteryItems on each call and are read in list order.
 * Each row's range runs from its koNum up to the next row's koNum inclusive, and the last row's
 * range has no upper end. The instance holds no state; all the work is in the static
 * findItemRange.
 */
package com.game.state;

import com.client.AppContext;
import com.app.model.MotoBhReward;
import com.app.model.User;
import com.app.model.gift.Gift;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.game.reward.RewardTables;
import com.jallatro.storage.ProfileInitializer;

import java.util.Iterator;
import java.util.List;

public final class ItemRangeFinder {

	private static ItemRangeFinder instance = null;
	
	public static ItemRangeFinder getInstance(){
		if(instance == null)
			instance = new ItemRangeFinder();
		return instance;
	}
	/**
	 * 获取某一个范围内尚未领取的奖励并发放
	 * @param objId
	 * @return
	 */
	public static MotoBhReward findItemRange(int objId){
		MotoBhReward item = null;
		List allItems = RewardTables.buildLotteryItems();
		int totalItems = allItems.size();
		int i = 0;
		while(true){
			if(i >= totalItems)
				break;
			MotoBhReward temp = (MotoBhReward) allItems.get(i);
			int objId1 = temp.getKoNum();
			int objId2;
			if(i + 1 < totalItems){
				objId2 = ((MotoBhReward) allItems.get(i + 1)).getKoNum();
				boolean received = UserPrefs.getInstance().isMotoBhReward(objId1);
				// Example: with thresholds 10, 20 and 30, objId 20 picks row 10 if it is
				// unclaimed, else row 20; objId 25 passes over an unclaimed row 10, since 25 is
				// above 20.
				if(objId >= objId1 && objId <= objId2 && !received){
					item = (MotoBhReward) allItems.get(i);
					break;
				}
			}else{
				boolean received = UserPrefs.getInstance().isMotoBhReward(objId1);
				if(objId >= objId1 && !received){
					item = (MotoBhReward) allItems.get(i);
					break;
				}
			}
			i++;
		}
		//发放奖励
		UserPrefs userPrefs;
		if(item != null){
			List gift = item.getGiftList();
			User user = AppContext.getInstance().getUser();
			// Each gift's id is its reward-type code: 9 prop, 3 gold, 4 diamonds (also logged as
			// event "1"), 6 bonus, 8 tickets, 5 a car.
			for (Iterator iterator = gift.iterator(); iterator.hasNext();) {
				Gift g = (Gift) iterator.next();
				int tId = g.getId();
				if(tId == 9){
					PropsCache.getInstance().addProp(g.getTypeId(), g.getValue());
				}
				if(tId == 3){
					user.addGold(Integer.valueOf(g.getValue()));
					userPrefs = UserPrefs.getInstance();
					userPrefs.addGold(Integer.valueOf(g.getValue()));
				}
				if(tId == 4){
					user.addDiamond(Integer.valueOf(g.getValue()));
					userPrefs = UserPrefs.getInstance();
					userPrefs.addDiamond(Integer.valueOf(g.getValue()));
					LogCache.getInstance().logEvent("1", g.getValue());
				}
				if(tId == 6){
					user.addBonus(Integer.valueOf(g.getValue()));
					userPrefs = UserPrefs.getInstance();
					userPrefs.addComponent(Integer.valueOf(g.getValue()));
				}
				if(tId == 8){
					userPrefs = UserPrefs.getInstance();
					userPrefs.addUserTickets(Integer.valueOf(g.getValue()));
				}
				//添加汽车
				if(tId == 5){
					int carId = Integer.valueOf(g.getValue());
					CarCache.getInstance().unlockCar(carId);
					ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				}
			}
			// The row is marked claimed only after all its gifts are granted, so an exception
			// partway leaves it claimable on a later call.
			userPrefs = UserPrefs.getInstance();
			userPrefs.setMotoBhReward(item.getKoNum(), true);
		}
		// Null when no row matches; nothing is granted in that case.
		return item;
	}
}
