/*
 * Builds a log upload request that carries either one batched log string or a single entry with
 * type, version and log fields. The server reply is not read.
 */
package com.game.net.pay;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class PayBatchLog extends NetRequest {

	private String mac;
	private boolean batch;
	private String type;
	private String version;
	private String log;
	private String logs;

	public PayBatchLog() {
		super(58);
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
		// The isBatch flag put above tells the server which set of fields follows, so these
		// branches must stay in step with it.
		if (this.batch) {
			param.put("logs", this.logs);
		} else {

			param.put("type", type);
			param.put("version", version);
			param.put("log", log);
		}
	}

	public final void markBatch(boolean b) {
		batch = true;
	}

	public final void setLogs(String logs) {
		this.logs = logs;
	}
}
