/*
 * Asks for ad settings for a game id and mac, then reads an enabled flag and, only when it is
 * true, fills the AdData created with this object.
 */
package com.app.net.ad;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.AdData;

import java.util.Map;

/**
 * 获取广告列表信息
 */
public class AdSettings extends NetRequest {
	private int gameId;
	private String mac;

	private AdData adList = new AdData();
	private boolean enabled = false;

	public AdSettings() {
		super(37);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// When false no ad data follows, so adList keeps whatever it held before and isEnabled
		// should be checked first.
		enabled = in.readBoolean();
		if (enabled) {
			adList.load(in);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("gameId", gameId + "");
		params.put("mac", mac);
	}

	public final AdData getAdList() {
		return adList;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
