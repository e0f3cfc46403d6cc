/*
 * Keeps the player's owned cars in the "moto2_car" preferences as parallel keys per position
 * (carId, carStatus, four level keys, isInstalling, installTime) plus a carSize count, and mirrors
 * them into EquipmentManager's slot list. saveCars rebuilds that list from the keys, while the
 * unlock, purchase, upgrade and install methods change a slot and write its keys at the index
 * EquipmentManager reports. Stored index n is assumed to be list index n, so the list and the keys
 * must grow together. Purchases spend diamonds and upgrades spend gold, both through UserPrefs.
 */
package com.a.usercache;

import com.client.AppContext;
import com.app.model.car.Car;
import com.app.model.car.UserCar;
import com.game.reward.ConfigLoader;
import com.game.reward.RewardTables;
import com.game.state.EquipmentManager;
import com.game.state.cache.RecordCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 摩托车缓存数据信息
 */
public final class CarCache extends PrefsStore {
	/**
	 * Built eagerly when the class loads, so the application context must already exist by first
	 * use.
	 */
	private static CarCache instance = new CarCache();

	private CarCache() {
		super("moto2_car");
	}

	public static CarCache getInstance() {
		return instance;
	}

	/**
	 * Sets status 1 on every stored entry whose id matches and 0 on all others; only the stored
	 * keys change, not the UserCar objects.
	 */
	public final void updateCarStatus(int carId) {
		int size = getInt("carSize");
		for (int i = 0; i < size; i++) {
			if (getInt("carId" + i) == carId) {
				putInt("carStatus" + i, 1);
			} else {
				putInt("carStatus" + i, 0);
			}
		}
	}

	/**
	 * Marks a slot as installing by putting 1 in its upgradeCost field along with the start time,
	 * then stores both at the slot's list index. An unknown slot id is ignored, and finishInstall
	 * reverses this.
	 */
	public final void startInstall(int slotId, long timestamp) {
		UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
		if (s != null) {
			s.setUpgradeCost(1);
			s.setTimestamp(timestamp);
			int index = EquipmentManager.getInstance().indexOfSlot(slotId);
			putInt("isInstalling" + index, s.getUpgradeCost());
			putLong("installTime" + index, s.getTimestamp());
		}
	}

	/**
	 * Returns 1 on success, 3 when the id is not in RecordCache, 2 when diamonds are below the
	 * car's getMasonry price, and 4 when the car is already owned.
	 */
	public final int purchaseCar(int slotId) {
		int result = 1;
		Car l = RecordCache.getInstance().getById(slotId);
		if (l == null) {
			result = 3;
		} else {
			if (UserPrefs.getInstance().getDiamond() < l.getMasonry()) {
				result = 2;
			} else {
				UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
				if (s != null) {
					result = 4;
				} else {
					// The price is charged and logged as event "6" with "id;price" before the
					// record is written, so id 3 costing 50 logs "3;50".
					UserPrefs.getInstance().addDiamond(0 - l.getMasonry());
					LogCache.getInstance().logEvent("6",
							slotId + ";" + l.getMasonry());
					// The entry goes at the current in-memory slot count. No slot is added to
					// EquipmentManager here; saveCars rebuilds the list from these keys.
					int n = EquipmentManager.getInstance().getSlots().size();
					putInt("carId" + n, slotId);
					putInt("carStatus" + n, 1);
					putInt("speedLevel" + n, 0);
					putInt("acceLevel" + n, 0);
					putInt("manipLevel" + n, 0);
					putInt("eqLevel" + n, 0);
					putInt("carSize", getInt("carSize") + 1);
					updateCarStatus(slotId);
				}
			}
		}
		return result;
	}

	/**
	 * Rebuilds the slot list from the stored keys, one UserCar per index below carSize. Missing
	 * keys read as 0, so an entry without an install record comes back with flag 0 and time 0.
	 * initStats runs only after every field is set.
	 */
	public final void saveCars() {
		int size = getInt("carSize");
		List<UserCar> result = new ArrayList<UserCar>();
		for (int i = 0; i < size; i++) {
			UserCar l = new UserCar();
			int slotId = getInt("carId" + i);
			int slotstatus = getInt("carStatus" + i);
			int lv1 = getInt("speedLevel" + i);
			int lv2 = getInt("acceLevel" + i);
			int lv3 = getInt("manipLevel" + i);
			int lv4 = getInt("eqLevel" + i);
			int s = getInt("isInstalling" + i);
			long t = getLong("installTime" + i, Long.valueOf(0));
			l.setCarId(slotId);
			l.setCarStatus(slotstatus);
			l.setLevelA(lv1);
			l.setLevelB(lv2);
			l.setLevelC(lv3);
			l.setLevelD(lv4);
			l.setUpgradeCost(s);
			l.setTimestamp(t);
			l.initStats();
			result.add(l);
		}
		EquipmentManager.getInstance().setSlots(result);
	}

	/**
	 * Returns the total competitive force, not the id, of the first entry with status 1 among the
	 * first slots.size() indexes. With no such entry the id stays 0, and 0 is returned when no
	 * slot has that id.
	 */
	public final int getCurrentCarId() {
		int slotId = 0;
		List<UserCar> slots = EquipmentManager.getInstance().getSlots();
		for (int i = 0; i < slots.size(); i++) {
			if (getInt("carStatus" + i) == 1) {
				slotId = getInt("carId" + i);
				break;
			}
		}
		UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
		if (s != null)
			return s.getTotalCompetitiveForce();
		else
			return 0;
	}

	/**
	 * Returns 2 if the car is already owned, 0 if it is not in RecordCache, and 1 after adding it.
	 * The slot is added to EquipmentManager first and its keys are then written at the index the
	 * manager reports. Status 0 leaves the current selection unchanged.
	 */
	public final int unlockCar(int slotId) {
		int result = 0;
		UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
		if (s != null) {
			result = 2;
		} else {
			Car l = RecordCache.getInstance().getById(slotId);
			if (l == null)
				result = 0;
			else {
				s = new UserCar();
				s.setCarId(slotId);
				s.setCarStatus(0);
				EquipmentManager.getInstance().addSlot(s);
				int n = EquipmentManager.getInstance().indexOfSlot(slotId);
				putInt("carId" + n, slotId);
				putInt("carStatus" + n, 0);
				putInt("speedLevel" + n, 0);
				putInt("acceLevel" + n, 0);
				putInt("manipLevel" + n, 0);
				putInt("eqLevel" + n, 0);
				putInt("carSize", getInt("carSize") + 1);
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Returns 3 when the car is unknown or not owned, 2 when gold is below the cost, 4 when
	 * upgradeA refuses, and 1 on success. The cost is read before upgrading, and gold is charged
	 * only after the upgrade succeeds: with 500 gold and cost 120, 380 is pushed to the user
	 * object. The other three upgrade methods follow this path with their own effect, upgrade call
	 * and level key.
	 */
	public final int upgradeSpeed(int slotId) {
		int result = 3;
		Car l = RecordCache.getInstance().getById(slotId);
		if (l != null) {
			UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
			if (s != null) {
				long gold = UserPrefs.getInstance().getGold();
				int costDependable = s.getEffectA();
				if (gold < costDependable) {
					result = 2;
				} else {
					boolean upgraded = s.upgradeA();
					if (upgraded) {
						UserPrefs.getInstance().addGold(0 - costDependable);
						long bh = UserPrefs.getInstance().getGold();
						// The gold balance after the charge is passed to setGold.
						AppContext.getInstance().getUser().setGold(bh);
						int n = EquipmentManager.getInstance().indexOfSlot(
								slotId);
						putInt("speedLevel" + n, s.getLevelA());
						result = 1;
					} else {
						result = 4;
					}
				}
			}
		}
		return result;
	}

	public final int upgradeAcce(int slotId) {
		int result = 3;
		Car l = RecordCache.getInstance().getById(slotId);
		if (l != null) {
			UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
			if (s != null) {
				long gold = UserPrefs.getInstance().getGold();
				int costDependable = s.getEffectB();
				if (gold < costDependable) {
					result = 2;
				} else {
					boolean upgraded = s.upgradeB();
					if (upgraded) {
						UserPrefs.getInstance().addGold(0 - costDependable);
						long bh = UserPrefs.getInstance().getGold();
						AppContext.getInstance().getUser().setGold(bh);
						int n = EquipmentManager.getInstance().indexOfSlot(
								slotId);
						putInt("acceLevel" + n, s.getLevelB());
						result = 1;
					} else {
						result = 4;
					}
				}
			}
		}
		return result;
	}

	public final int upgradeManip(int slotId) {
		int result = 3;
		Car l = RecordCache.getInstance().getById(slotId);
		if (l != null) {
			UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
			if (s != null) {
				long gold = UserPrefs.getInstance().getGold();
				int costDependable = s.getEffectC();
				if (gold < costDependable) {
					result = 2;
				} else {
					boolean upgraded = s.upgradeC();
					if (upgraded) {
						UserPrefs.getInstance().addGold(0 - costDependable);
						long bh = UserPrefs.getInstance().getGold();
						AppContext.getInstance().getUser().setGold(bh);
						int n = EquipmentManager.getInstance().indexOfSlot(
								slotId);
						putInt("manipLevel" + n, s.getLevelC());
						result = 1;
					} else {
						result = 4;
					}
				}
			}
		}
		return result;
	}

	public final int upgradeEq(int slotId) {
		int result = 3;
		Car l = RecordCache.getInstance().getById(slotId);
		if (l != null) {
			UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
			if (s != null) {
				long gold = UserPrefs.getInstance().getGold();
				int costDependable = s.getEffectD();
				if (gold < costDependable) {
					result = 2;
				} else {
					boolean upgraded = s.upgradeD();
					if (upgraded) {
						UserPrefs.getInstance().addGold(0 - costDependable);
						long bh = UserPrefs.getInstance().getGold();
						AppContext.getInstance().getUser().setGold(bh);
						int n = EquipmentManager.getInstance().indexOfSlot(
								slotId);
						putInt("eqLevel" + n, s.getLevelD());
						System.out.println("----升级(武装)---" + s.getLevelD());
						result = 1;
					} else {
						result = 4;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Sets all four levels of an owned slot to the same RewardTables.SEAT_COUNT entry at position
	 * slotId, so slotId must be a valid index into that array. It then recomputes stats and stores
	 * the levels.
	 */
	public final void refreshLevels(int slotId) {
		UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
		if (s != null) {
			int speedLevel = RewardTables.SEAT_COUNT[slotId];
			int acceLevel = RewardTables.SEAT_COUNT[slotId];
			int manipLevel = RewardTables.SEAT_COUNT[slotId];
			int eqLevel = RewardTables.SEAT_COUNT[slotId];
			s.setLevelA(speedLevel);
			s.setLevelB(acceLevel);
			s.setLevelC(manipLevel);
			s.setLevelD(eqLevel);
			s.initStats();
			int n = EquipmentManager.getInstance().indexOfSlot(slotId);
			putInt("speedLevel" + n, s.getLevelA());
			putInt("acceLevel" + n, s.getLevelB());
			putInt("manipLevel" + n, s.getLevelC());
			putInt("eqLevel" + n, s.getLevelD());
		}
	}

	/**
	 * 完成安装
	 */
	public final void finishInstall(int slotId) {
		UserCar s = EquipmentManager.getInstance().getSlotById(slotId);
		if (s != null) {
			s.setUpgradeCost(0);
			s.setTimestamp(0);
			int n = EquipmentManager.getInstance().indexOfSlot(slotId);
			putInt("isInstalling" + n, s.getUpgradeCost());
			putLong("installTime" + n, s.getTimestamp());
			// Finishing an install also unlocks the car with the next id, which unlockCar skips if
			// that car is unknown or owned. It also advances tasks whose common value is 109 by
			// one.
			unlockCar(slotId + 1);
			TaskCache.getInstance().addTaskProgress(109, 1);
		}
	}

	/**
	 * The order matters. RecordCache is refilled before unlockCar checks it, and saveCars rebuilds
	 * the list so that the index unlockCar writes at matches the stored keys.
	 */
	public final void resetCarData(int slotId) {
		List<Car> cars = ConfigLoader.loadCars();
		RecordCache.getInstance().setItems(cars);
		saveCars();
		unlockCar(slotId);
	}	
	
}
