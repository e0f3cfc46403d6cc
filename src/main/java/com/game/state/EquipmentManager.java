/*
 * Keeps the user's cars in an ordered list and in a map keyed by car id, and marks the selected
 * car through each car's status flag, which is 1 for active and 0 otherwise. addSlot and setSlots
 * fill both collections. select, getActiveSlot and findUsableSlot read them, and findUsableSlot
 * also consults RecordCache. One shared instance is created lazily by getInstance.
 */
package com.game.state;

import com.app.model.car.UserCar;
import com.game.state.cache.RecordCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 装备槽位管理 - 管理用户的车辆装备槽位和选中状态
 */
public final class EquipmentManager {

	private List slots;
	private Map slotsById;

	private static EquipmentManager instance = null;

	public static EquipmentManager getInstance() {
		if (instance == null) {
			instance = new EquipmentManager();
		}

		return instance;
	}

	public EquipmentManager() {
		slots = new ArrayList();
		slotsById = new HashMap();
	}

	/**
	 * 选中指定车辆
	 */
	public final void select(int carId) {
		UserCar currentActive = getActiveSlot();

		if (currentActive != null && currentActive.getCarId() == carId) {
			return;
		}

		if (currentActive != null) {
			currentActive.setCarStatus(0);
		}

		UserCar newActive = getSlotById(carId);
		if (newActive != null) {
			newActive.setCarStatus(1);
		}

		return;
	}

	/**
	 * 添加车辆槽位
	 */
	public final void addSlot(UserCar car) {
		car.initStats();

		// 如果是第一个槽位，自动激活
		if (slotsById.isEmpty()) {
			car.setCarStatus(1);
		}

		// A duplicate car id replaces the map entry, while the list keeps both cars.
		slotsById.put(car.getCarId(), car);
		slots.add(car);

		return;
	}

	/**
	 * 设置槽位列表
	 */
	public final void setSlots(List list) {
		slots.clear();
		slots.addAll(list);

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			UserCar car = (UserCar) iter.next();
			slotsById.put(car.getCarId(), car);
		}

		return;
	}

	/**
	 * 根据车辆ID获取槽位
	 */
	public final UserCar getSlotById(int carId) {
		return slotsById.containsKey(carId) ? (UserCar) slotsById.get(carId)
				: null;
	}

	/**
	 * 获取所有槽位
	 */
	public final List getSlots() {
		return slots;
	}

	/**
	 * 获取指定车辆槽位的索引
	 */
	public final int indexOfSlot(int carId) {
		for (int i = 0; i < slots.size(); i++) {
			UserCar car = (UserCar) slots.get(i);

			if (car.getCarId() == carId) {
				return i;
			}
		}

		// A missing id also yields 0, the same result as the first slot.
		return 0;
	}

	/**
	 * 获取当前激活的槽位（如果没有则返回第一个）
	 */
	public final UserCar getActiveSlot() {
		for (Iterator iter = slots.iterator(); iter.hasNext();) {
			UserCar car = (UserCar) iter.next();

			if (car.getCarStatus() == 1) {
				return car;
			}
		}

		return slots.size() > 0 ? (UserCar) slots.get(0) : null;
	}

	/**
	 * 查找最佳可用槽位 - 选择总战斗力最高的可用车辆
	 */
	public final UserCar findUsableSlot() {
		UserCar bestCar = null;

		for (Iterator iter = slots.iterator(); iter.hasNext();) {
			UserCar car = (UserCar) iter.next();

			// Cars without a RecordCache entry are skipped, and the strict comparison keeps the
			// earliest of equally strong cars.
			if (RecordCache.getInstance().getById(car.getCarId()) == null) {
				continue;
			}

			if (bestCar == null) {
				bestCar = car;
				continue;
			}

			// 拥有更高战斗力的车辆
			if (bestCar.getTotalCompetitiveForce() < car
					.getTotalCompetitiveForce()) {
				bestCar = car;
			}
		}

		// With no eligible car this falls back to the car with id 0, or null if no such car is
		// held.
		return bestCar != null ? bestCar : getSlotById(0);
	}

	/**
	 * 清空所有槽位
	 */
	public final void clearSlots() {
		slotsById.clear();
		slots.clear();

		return;
	}

}
