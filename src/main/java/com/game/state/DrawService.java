/*
 * Draws gifts from a weighted table and credits them to the current user. The first drawRewards
 * call loads the table from ConfigLoader into rewards, rewardById (keyed by gift id) and weights,
 * with weights at the same positions as rewards; later calls reuse it. Each draw copies the picked
 * gift and has the copy roll its value. applyRewards then reads each drawn gift's stock as a
 * reward-type code and credits props, gold, diamonds, bonus, tickets or a car, writing balances to
 * both the User from AppContext and UserPrefs.
 */
package com.game.state;

import com.client.AppContext;
import com.app.model.Gift;
import com.app.model.User;
import com.app.model.car.UserCar;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.game.reward.ConfigLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 抽奖
 */
public final class DrawService {
	/**
	 * 按权重随机抽取一个下标，列表为空时返回-1
	 */
    private static int pickWeightedIndex(List<Double> weights) {
        if (weights == null || weights.isEmpty()) return -1;
        final int n = weights.size();

        // Cumulative weights are divided by the total, so each gap between points equals that
        // entry's share. Because sum and the final acc come from the same additions, the last
        // point is exactly 1.0.
        double sum = 0.0;
        for (Double w : weights) sum += w;

        List<Double> points = new ArrayList<Double>(n);
        double acc = 0.0;
        for (Double w : weights) {
            acc += w;
            points.add(acc / sum); 
        }

        double r = Math.random(); 
        // After sorting, r's position equals the number of cumulative points below it, which is
        // the chosen index. Example: weights 1 and 3 give points 0.25 and 1.0; r = 0.4 sorts
        // between them, so 1 is returned, and r = 0.1 returns 0. Math.random stays below 1.0, so
        // the result never passes n - 1.
        points.add(r);
        Collections.sort(points);

        return points.indexOf(r);
    }

	//掉落类
	private static DrawService instance = null;
	private List rewards = new ArrayList();
	private Map rewardById = new HashMap();
	private List weights = new ArrayList();
	private List drops = new ArrayList();
	private Map dropById = new HashMap();
	private List pending = new ArrayList();

	public static DrawService getInstance(){
		if(instance == null){
			instance = new DrawService();
		}
		return instance;
	}
	
	public final List drawRewards(int drawCount){
		// The table loads only while rewards is empty, so an empty configuration is requested
		// again on every call.
		if(this.rewards.size() == 0){
			List rewards = ConfigLoader.loadGiftRewards();
			this.rewards.clear();
			this.rewards.addAll(rewards);
			for (Iterator iterator = rewards.iterator(); iterator.hasNext();) {
				Gift gift = (Gift) iterator.next();
				int index = gift.getId();
				this.rewardById.put(index, gift);
				double p = gift.getProbability();
				// Negative probabilities count as zero weight, giving such gifts no share of the
				// range.
				p = p < 0 ? 0 : p;
				this.weights.add(p);
			}
		}
		List drawnGifts = new ArrayList();
		for(int i = 0; i < drawCount; i++){
			int drawIndex = pickWeightedIndex(this.weights);
			// Each draw is a copy of the table's gift, so its roll (and applyRewards' swap of an
			// owned car) stays with this draw.
			Gift gift = ((Gift) this.rewards.get(drawIndex)).copy();
			gift.pickRandomValue();
			drawnGifts.add(gift);
		}
		return drawnGifts;
	}
	/**
	 * 把抽到的奖品发放给用户
	 * @param drawnGifts
	 * @param type
	 */
	public final void applyRewards(List drawnGifts, int type){
		// Each credit is written twice, to the in-memory User and to UserPrefs.
		User user = AppContext.getInstance().getUser();
		UserPrefs userPrefs = UserPrefs.getInstance();
		Iterator i = drawnGifts.iterator();
		while (i.hasNext()){
			Gift gift = (Gift) i.next();
			//奖品类型
			int starId = gift.getStock();
			// The checks are separate ifs, but the codes differ, so at most one branch runs per
			// gift.
			if(starId == 9){
				//存储道具
				int typeId = gift.getSortOrder();
				// For props, getSortOrder supplies the prop type and getLimit the quantity.
				int count = gift.getLimit();
				PropsCache.getInstance().addProp(typeId, count);
			}if(starId == 3){
				//存储金币
				int dropCount = gift.getLimit();
				user.addGold(dropCount);
				userPrefs.addGold(dropCount);
			}if(starId == 4){
				//存储点券
				int dropCount = gift.getLimit();
				user.addDiamond(dropCount);
				userPrefs.addDiamond(dropCount);
				LogCache.getInstance().logEvent("16", dropCount);
			}if(starId == 6){
				int dropCount = gift.getLimit();
				user.addBonus(dropCount);
				userPrefs.addComponent(dropCount);
			}if(starId == 8){
				//存储抽奖券
				int dropCount = gift.getLimit();
				userPrefs.addUserTickets(dropCount);
			}if(starId == 5){
				//存储赛车
				int carId = gift.getLimit();
				// For cars, getLimit is the car id; a null slot means the car is not owned yet, so
				// it is unlocked and no substitute is given.
				UserCar assembly = EquipmentManager.getInstance().getSlotById(carId);
				if (assembly == null){
					CarCache.getInstance().unlockCar(carId);
					continue;
				} if (type == 1){
					//已拥有该赛车，改为发放id为10的奖品
					Gift dropGift = (Gift) rewardById.get(10);
					// This rolls the shared table entry itself, then copies its name and selected
					// value into the drawn gift so the caller sees the substitute. It relies on
					// rewardById having been filled, which only drawRewards does.
					dropGift.pickRandomValue();
					int value = dropGift.getLimit();
					gift.setId(10);
					gift.setGiftName(dropGift.getGiftName());
					gift.setSelectedValue(dropGift.getSelectedValue());
					user.addDiamond(value);
					userPrefs.addDiamond(value);
					continue;
				}
				//已拥有该赛车，改为发放金币
				if(type == 2){
					// The drawn gift is rewritten to a fixed gold prize of 120000 with id 15. A
					// type other than 1 or 2 grants nothing for an owned car.
					gift.setId(15);
					gift.setGiftName("金币*120000");
					gift.setSelectedValue(11);
					user.addGold(120000);
					userPrefs.addGold(120000);
				}
			}
		}
		
	}
}
