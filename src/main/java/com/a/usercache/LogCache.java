/*
 * Stores analytics events and recharge records in the "moto2_log" preferences. Events are buffered
 * as indexed type, version and log keys and sent through AppContext in batches of ten. Recharge
 * records are sent at once when the network is up and queued otherwise. First-recharge figures and
 * a running total accumulate locally.
 */
package com.a.usercache;

import com.client.AppContext;
import com.jallatro.util.IdProvider;

/**
 * 日志记录缓存
 */
public final class LogCache extends PrefsStore {
	private static LogCache instance = new LogCache();

	private LogCache() {
		super("moto2_log");
	}

	public static LogCache getInstance() {
		return instance;
	}

	/**
	 * Events of the five listed types are dropped, and each other event is written at index
	 * logSize. Once ten are held, the entries are joined as "type:version:log" with "#" between
	 * them and sent, and the count resets to 0 so later events overwrite the old keys. For
	 * example, with 9 stored the 10th gives indexes 0 to 9 and nine separators. Exceptions are
	 * swallowed.
	 */
	private void saveLog(String type, String version, String log) {
		if ("use_sd".equals(type) || "click_item_PAY".equals(type)
				|| "click_pay_car_nomoney".equals(type)
				|| "click_pay_car_ok".equals(type) || "click_pay".equals(type))
			return;
		try {
			int logSize = getInt("logSize");
			putInt("logSize", logSize + 1);
			putString("type" + logSize, type);
			putString("version" + logSize, version);
			putString("log" + logSize, log);
			if (logSize + 1 >= 10) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < logSize + 1; i++) {
					builder.append(getString("type" + i, "0") + ":");
					builder.append(getString("version" + i, "0") + ":");
					builder.append(getString("log" + i, "0"));
					if (i < logSize)
						builder.append("#");
				}
				putInt("logSize", 0);
				AppContext.getInstance().sendEventLog(builder.toString());
			}
		} catch (Exception ee) {

		}
	}

	public final void recordRecharge(int rmb, int type, String orderId,
			int status, String goods) {
		int rechargeSize = getInt("rechargeSize");
		String rlog = rmb + ":" + type + ":" + orderId + ":" + status + ":"
				+ (String) null;
		// Only status 0 counts. The first such amount and the user's level are kept once, while
		// firstRv is still 0, and every such amount is added to countMoney.
		if (status == 0) {
			if (getInt("firstRv") == 0) {
				putInt("firstRv", rmb);
				putInt("firstRl", AppContext.getInstance().getUser().getLevel());
				putInt("rechargeFirst", 1);
			}
		}
		if (status == 0) {
			putInt("countMoney", getInt("countMoney") + rmb);
		}
		if (AppContext.getInstance().isNetworkConnected()) {
			StringBuilder builder = new StringBuilder();
			builder.append(rlog + "#");
			for (int i = 0; i < rechargeSize; i++) {
				builder.append(getString("rlog" + i, "0"));
				if (i < rechargeSize)
					builder.append("#");
			}
			putInt("rechargeSize", 0);
			AppContext.getInstance().sendRechargeLog(builder.toString());
		} else if (status == 0) {
			putString("rlog" + rechargeSize, rlog);
			putInt("rechargeSize", rechargeSize + 1);
		}
	}

	public final int getFirstRl() {
		return getInt("firstRl");
	}

	public final int getFirstRv() {
		return getInt("firstRv");
	}

	public final void logEvent(String type, int log) {
		String logstr = String.valueOf(log);
		String version = "" + IdProvider.getVersionCode(AppContext.getInstance().getContext());
		saveLog(type, version, logstr);
	}

	public final void logEvent(String type, String log) {
		String version = "" + IdProvider.getVersionCode(AppContext.getInstance().getContext());
		saveLog(type, version, log);
	}

	public final int getRechargeFirst() {
		return getInt("rechargeFirst");
	}

	public final void clearRechargeFirst() {
		putInt("rechargeFirst", 0);
	}

	public final int getCountMoney() {
		return getInt("countMoney");
	}
}
