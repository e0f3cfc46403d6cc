/*
 * Request carrying an ad type and ad id, plus either a mac or a user id depending on the type, all
 * sent as strings.
 */
package com.app.net.ad;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 广告记录
 */
public class AdRecord extends NetRequest {
	private String mac;
	private int adId, adType, userId;

	public AdRecord() {
		super(41);
	}

	@Override
	public final void handleResponse(ByteReader in) {

	}

	@Override
	public final void fillParams(Map params) {
		params.put("adType", adType + "");
		params.put("adId", adId + "");
		// Only type 0 sends the mac; every other type sends userId instead, so exactly one of the
		// two is present.
		if (adType == 0) {
			params.put("mac", mac);
		} else {
			params.put("userId", userId + "");
		}
	}
}
