/*
 * Stores the recharge lower and upper limits in "moto2_reCharge"; both read 2 until they are
 * saved.
 */
package com.a.usercache;

import java.util.List;

/**
 * 充值缓存数据信息
 */
public final class RechargeCache extends PrefsStore {
	private static RechargeCache instance = new RechargeCache();

	private RechargeCache() {
		super("moto2_reCharge");
	}

	public static RechargeCache getInstance() {
		return instance;
	}

	/**
	 * 保存充值限额数据
	 */
	public final void saveRechargeRange(List<Integer> params) {
		// The first two list elements become min and max, so the list needs at least two entries.
		int min = params.get(0);
		putInt("rechargeMin", min);
		int max = params.get(1);
		putInt("rechargeMax", max);
	}

	/**
	 * 获取充值最小值
	 */
	public final int getRechargeMin() {
		return getInt("rechargeMin", 2);
	}

	/**
	 * 获取充值最大值
	 */
	public final int getRechargeMax() {
		return getInt("rechargeMax", 2);
	}
}
