/*
 * Logs in with user id, code, channel id and mac, then reads a state byte and a token. Only state
 * 1 is followed by a byte count of Gift records and an extra string. For other states items gains
 * nothing and extra is left unchanged. Setters fill the request before it is sent.
 */
package com.app.net.login;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.gift.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class LoginResult extends NetRequest {
	private int userId, channelId;
	private String mac, code;

	private String token, extra;
	private int state;
	private List items = new ArrayList();

	public LoginResult() {
		super(62);
	}

	public final void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	@Override
	public final void handleResponse(ByteReader in) {
		state = in.readByte();
		// The token is read for every state, before the state check.
		token = in.readString();
		if (state == 1) {
			int count = in.readByte();
			for (int i = 0; i < count; i++) {
				Gift gift = new Gift();
				gift.read(in);
				items.add(gift);
			}
			extra = in.readString();
		}
	}

	public final void setCode(String code) {
		this.code = code;
	}

	@Override
	public final void fillParams(Map params) {
		// userId and channelId go in as boxed Integer values; code and mac are passed as given,
		// possibly null if never set.
		params.put("userId", userId);
		params.put("code", code);
		params.put("channelId", channelId);
		params.put("mac", mac);
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final String getToken() {
		return token;
	}

	public final int getState() {
		return state;
	}

	public final String getExtra() {
		return extra;
	}

	public final List getItems() {
		return items;
	}
}
