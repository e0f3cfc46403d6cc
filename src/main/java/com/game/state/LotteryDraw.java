/*
 * Builds lottery card lists from RandomCardReward configuration and grants rewards to the user.
 * setItems indexes the rewards by card type string and by getIndex. rollRewards takes a fixed list
 * when the UserPrefs lottery charge type is 0, or a random list from drawItems otherwise.
 * placeRewardAt then moves one type "0" card to the requested position and grants only that card
 * through applyItems. drawItems picks its extra card from LogCache's money count and from the car
 * ids 6 to 10 held in EquipmentManager, and writes the success count and the next charge type back
 * to UserPrefs.
 */
package com.game.state;

import com.client.AppContext;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.app.model.RandomCardReward;
import com.app.model.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LotteryDraw {

	private List items;
	private Map itemsByType;
	private Map itemsById;

	private static LotteryDraw instance = null;

	public static LotteryDraw getInstance() {
		if (instance == null) {
			instance = new LotteryDraw();
		}

		return instance;
	}

	public LotteryDraw() {
		items = new ArrayList();
		itemsByType = new HashMap();
		itemsById = new HashMap();
	}

	/**
	 * Unknown types give a new empty list, so every type that drawItems uses needs at least one
	 * card, because Random.nextInt(0) throws IllegalArgumentException.
	 */
	private List itemsOfType(String s) {
		if (itemsByType.containsKey(s)) {
			return (List) itemsByType.get(s);
		} else {
			return new ArrayList();
		}
	}

	/**
	 * The first type "0" card, or index 0 if there is none, is removed and reinserted at position,
	 * which must lie between 0 and size minus one. For example, with ten cards, the type "0" card
	 * at 0 and position 4, the card ends at index 4 and former cards 1 to 4 shift down by one.
	 */
	private static void placeRewardAt(List list, int position) {
		int index = 0;

		// 查找第一个类型为 "0" 的奖励，找不到时取第一个
		for (int i = 0; i < list.size(); i++) {
			RandomCardReward reward = (RandomCardReward) list.get(i);
			if (reward.getCardType().equals("0")) {
				index = i;
				break;
			}
		}

		// 移动到指定位置
		list.add(position, list.remove(index));

		// Only the card now at position is granted; the rest of the list is returned to the caller
		// without being applied.
		List selectedRewards = new ArrayList();
		selectedRewards.add((RandomCardReward) list.get(position));

		for (RandomCardReward reward : (List<RandomCardReward>) selectedRewards) {
			System.out.println("--&&&&&&&*******加的奖励----"
					+ reward.toString());
		}

		applyItems(selectedRewards);

		return;
	}

	/**
	 * Sums getAddValue and rounds half-up to two decimals; for example, 0.1 plus 0.2 first gives
	 * 0.30000000000000004 and the method returns 0.3. An empty list returns 0.0.
	 */
	public static double totalValue(List rewards) {
		double total = 0.0;
		for (RandomCardReward reward : (List<RandomCardReward>) rewards) {
			total += reward.getAddValue();
		}
		return new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	/**
	 * Keys are the reward getIndex values set in setItems, not getId.
	 */
	private RandomCardReward getItemById(int id) {
		return itemsById.containsKey(id) ? (RandomCardReward) itemsById.get(id)
				: null;
	}

	private List drawItems() {
		int successTimes = UserPrefs.getInstance().getLotterySuccessTimes();
		// The counter is raised before drawing, so the value read again below already counts this
		// draw.
		UserPrefs.getInstance().setLotterySuccessTimes(successTimes + 1);

		List drawnItems = new ArrayList();

		// The base hand is one type "0", four type "1", three type "2" and one type "3" card, nine
		// in all. Each card is drawn with replacement, so repeats are possible, and one card of a
		// "4A" to "4E" type may follow.
		for (int i = 0; i <= 0; i++) {
			List goldItems = itemsOfType("0");
			int randomIndex = new Random().nextInt(goldItems.size());
			RandomCardReward goldItem = (RandomCardReward) goldItems
					.get(randomIndex);
			if (goldItem == null) {
				break;
			}
			drawnItems.add(goldItem);
		}

		for (int i = 0; i < 4; i++) {
			List diamondItems = itemsOfType("1");
			int randomIndex = new Random().nextInt(diamondItems.size());
			RandomCardReward diamondItem = (RandomCardReward) diamondItems
					.get(randomIndex);
			if (diamondItem == null) {
				break;
			}
			drawnItems.add(diamondItem);
		}

		for (int i = 0; i < 3; i++) {
			List weaponItems = itemsOfType("2");
			int randomIndex = new Random().nextInt(weaponItems.size());
			RandomCardReward weaponItem = (RandomCardReward) weaponItems
					.get(randomIndex);
			if (weaponItem == null) {
				break;
			}
			drawnItems.add(weaponItem);
		}

		for (int i = 0; i <= 0; i++) {
			List vehicleItems = itemsOfType("3");
			int randomIndex = new Random().nextInt(vehicleItems.size());
			RandomCardReward vehicleItem = (RandomCardReward) vehicleItems
					.get(randomIndex);
			if (vehicleItem == null) {
				break;
			}
			drawnItems.add(vehicleItem);
		}

		int privilegeLevel = LogCache.getInstance().getCountMoney();
		int weaponCount = 0;

		// 统计 6 到 10 号槽位中已拥有的数量
		for (int slotId = 6; slotId <= 10; slotId++) {
			if (EquipmentManager.getInstance().getSlotById(slotId) != null) {
				weaponCount++;
			}
		}

		if (privilegeLevel < 1000) {
			if (weaponCount == 0) {
				boolean hasFirstFive = false;
				if (EquipmentManager.getInstance().getSlotById(2) != null
						&& EquipmentManager.getInstance().getSlotById(3) != null
						&& EquipmentManager.getInstance().getSlotById(4) != null) {
					hasFirstFive = EquipmentManager.getInstance().getSlotById(
							5) != null;
				}
			}

			// Below 1000, a "4A" card is added whatever cars are held.
			List sItems = itemsOfType("4A");
			int index = new Random().nextInt(sItems.size());
			RandomCardReward sItem = (RandomCardReward) sItems.get(index);
			if (sItem != null) {
				drawnItems.add(sItem);
			}

			int times = UserPrefs.getInstance().getLotterySuccessTimes();
			// A count of 1 to 4 gives charge type 29 and any other count gives 19, so the fifth
			// draw switches to 19.
			int actionId = (times > 0 && times <= 4) ? 29 : 19;
			UserPrefs.getInstance().setLotteryChargeType(actionId);

		} else if (privilegeLevel >= 1000) {
			if (weaponCount == 0) {
				for (int i = 0; i <= 0; i++) {
					List splusItems = itemsOfType("4B");
					int index = new Random().nextInt(splusItems.size());
					RandomCardReward splusItem = (RandomCardReward) splusItems
							.get(index);
					if (splusItem != null) {
						drawnItems.add(splusItem);
						UserPrefs.getInstance().setLotteryChargeType(29);
						return drawnItems;
					}
				}
			}

			if (weaponCount > 0
					&& (EquipmentManager.getInstance().getSlotById(6) != null || EquipmentManager
							.getInstance().getSlotById(7) != null)) {
				if (EquipmentManager.getInstance().getSlotById(8) == null
						&& EquipmentManager.getInstance().getSlotById(9) == null
						&& EquipmentManager.getInstance().getSlotById(10) == null) {
					for (int i = 0; i <= 0; i++) {
						List ssItems = itemsOfType("4C");
						int index = new Random().nextInt(ssItems.size());
						RandomCardReward ssItem = (RandomCardReward) ssItems
								.get(index);
						if (ssItem != null) {
							drawnItems.add(ssItem);
							UserPrefs.getInstance().setLotteryChargeType(29);
							return drawnItems;
						}
					}
				}
			}

			if (EquipmentManager.getInstance().getSlotById(8) != null
					|| EquipmentManager.getInstance().getSlotById(9) != null) {
				if (EquipmentManager.getInstance().getSlotById(10) == null) {
					for (int i = 0; i <= 0; i++) {
						List sssItems = itemsOfType("4D");
						int index = new Random().nextInt(sssItems.size());
						RandomCardReward sssItem = (RandomCardReward) sssItems
								.get(index);
						if (sssItem != null) {
							drawnItems.add(sssItem);
							UserPrefs.getInstance().setLotteryChargeType(29);
							return drawnItems;
						}
					}
				}
			}

			if (EquipmentManager.getInstance().getSlotById(10) != null) {
				for (int i = 0; i <= 0; i++) {
					List sssplusItems = itemsOfType("4E");
					int index = new Random().nextInt(sssplusItems.size());
					RandomCardReward sssplusItem = (RandomCardReward) sssplusItems
							.get(index);
					if (sssplusItem != null) {
						drawnItems.add(sssplusItem);
						UserPrefs.getInstance().setLotteryChargeType(29);
						return drawnItems;
					}
				}
			}

			// Reached only when the chosen card was null.
			UserPrefs.getInstance().setLotteryChargeType(29);
		}

		return drawnItems;
	}

	/**
	 * Dispatches on reward id. Ids 3 and 4 add gold and diamonds to both User and UserPrefs, 5
	 * unlocks the car whose id is the value, 6 adds bonus and components, 8 adds tickets, and 9
	 * adds value props of getTypeId. Other ids grant nothing.
	 */
	public static void applyItems(List list) {
		User user = AppContext.getInstance().getUser();
		for (RandomCardReward reward : (List<RandomCardReward>) list) {
			switch (reward.getId()) {
			case 3:
				user.addGold(reward.getValue());
				UserPrefs.getInstance().addGold(reward.getValue());
				break;
			case 4:
				user.addDiamond(reward.getValue());
				UserPrefs.getInstance().addDiamond(reward.getValue());
				break;
			case 5:
				int carId = reward.getValue();
				CarCache.getInstance().unlockCar(carId);
				break;
			case 6:
				user.addBonus(Integer.valueOf(reward.getValue()).intValue());
				UserPrefs.getInstance().addComponent(
						Integer.valueOf(reward.getValue()).intValue());
				break;
			case 8:
				UserPrefs.getInstance().addUserTickets(reward.getValue());
				break;
			case 9:
				PropsCache.getInstance().addProp(reward.getTypeId(),
						reward.getValue());
				break;
			}
		}

		return;
	}

	public final List rollRewards(int position) {
		boolean freePull = UserPrefs.getInstance().getLotteryChargeType() == 0;

		List cardArray = new ArrayList();

		// The fixed list holds ten cards with index 9 twice, and this branch leaves the charge
		// type unchanged.
		if (freePull) {
			// Fixed list when the charge type is 0
			cardArray.add(getItemById(2));
			cardArray.add(getItemById(3));
			cardArray.add(getItemById(9));
			cardArray.add(getItemById(20));
			cardArray.add(getItemById(4));
			cardArray.add(getItemById(15));
			cardArray.add(getItemById(21));
			cardArray.add(getItemById(22));
			cardArray.add(getItemById(18));
			cardArray.add(getItemById(9));
		} else {
			// Random draw
			cardArray = drawItems();
		}

		// Move the first type "0" card to position and grant it
		placeRewardAt(cardArray, position);

		return cardArray;
	}

	/**
	 * All three indexes are rebuilt; when rewards share an index, the last one stays in the id
	 * map.
	 */
	public final void setItems(List list) {
		items.clear();
		itemsByType.clear();
		itemsById.clear();

		items.addAll(list);

		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			RandomCardReward reward1 = (RandomCardReward) iterator.next();
			String type = reward1.getCardType();

			List list2 = (List) itemsByType.get(type);
			if (list2 == null) {
				list2 = new ArrayList();
				itemsByType.put(type, list2);
			}
			list2.add(reward1);

			int id = reward1.getIndex();
			itemsById.put(id, reward1);
		}

		return;
	}

}
