/*
 * Sends a mac and a record info string as request parameters; handleResponse reads no bytes from
 * the reply.
 */
package com.game.net.pay;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class RecordInfoReport extends NetRequest {
	
	private String mac;
	private String recordInfo;

	public RecordInfoReport() {
		super(93);
	}

	@Override
	public final void handleResponse(ByteReader br) {
	}
	
	@Override
	public final void fillParams(Map map) {
		map.put("mac", this.mac);
		map.put("recordInfo", this.recordInfo);
	}
}
