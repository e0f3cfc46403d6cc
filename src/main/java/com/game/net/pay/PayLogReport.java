/*
 * Builds a pay log report that carries either a batch of logs or one entry with money, phone type,
 * channel id, status and log text. The reply is not read.
 */
package com.game.net.pay;

import com.a.usercache.LogCache;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class PayLogReport extends NetRequest {

	private String mac;
	private boolean batch;
	private int channelId;
	private int money;
	private int stat;

	private int extraCode;

	public final void setExtraCode(int extraCode) {
		this.extraCode = extraCode;
	}

	private String phoneType;
	private String log;
	private String logs;

	public PayLogReport() {
		super(86);
	}

	@Override
	public final void handleResponse(ByteReader br) {
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public final void fillParams(Map param) {
		param.put("mac", this.mac);
		param.put("isBatch", this.batch ? 1 : 0);
		if (this.batch) {
			param.put("logs", this.logs);

			// In batch mode, a first-recharge marker held in LogCache adds its two first values
			// once and is then cleared, so the next batched report leaves them out. Any marker
			// value other than 1 adds nothing extra.
			if (LogCache.getInstance().getRechargeFirst() == 1) {
				param.put("isFirst", LogCache.getInstance().getRechargeFirst());
				param.put("firstRl", LogCache.getInstance().getFirstRl());
				param.put("firstRv", LogCache.getInstance().getFirstRv());

				LogCache.getInstance().clearRechargeFirst();
			}
		} else {

			param.put("money", money);
			param.put("phoneType", phoneType);
			param.put("channelId", this.channelId);
			param.put("stat", this.stat);

			param.put("log", this.log);
		}
	}

	public final void markBatch(boolean b) {
		this.batch = true;

	}

	public final void setLogs(String logs) {
		this.logs = logs;
	}

}
