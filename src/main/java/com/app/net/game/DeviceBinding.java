/*
 * Sends mac, phone and channel id strings and reads back one token string.
 */
package com.app.net.game;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取个人帐号
 */
public class DeviceBinding extends NetRequest {
	/**
	 * Unset inputs are sent as empty strings rather than null; token stays null until a reply is
	 * read.
	 */
	private String mac = "", phone = "", channelId = "", token;

	public DeviceBinding() {
		super(110);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		token = in.readString();
	}

	@Override
	public final void fillParams(Map params) {
		params.put("mac", mac);
		params.put("phone", phone);
		params.put("channelId", channelId);
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 获取查询个人绑定的token值
	 */
	public final String getToken() {
		// Null before handleResponse has run.
		return token;
	}

	/**
	 * 设置渠道号
	 * 
	 * @param channelId
	 *            渠道号
	 */
	public final void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
