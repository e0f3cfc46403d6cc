/*
 * Sends the device MAC and a game id as strings, and decodes the reply into a new SignUpInfo,
 * which replaces any earlier one on each response.
 */
package com.game.net.message;

import com.app.model.SignUpInfo;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GameLoginRequest extends NetRequest {

	private int gameId;
	private String mac;
	private SignUpInfo deviceDetail;

	public GameLoginRequest() {
		super(57);
	}

	public final void useDefaultGame(int code) {
		gameId = 1033;
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		deviceDetail = new SignUpInfo();
		deviceDetail.load(byteReader);
	}

	@Override
	public final void fillParams(Map map) {
		map.put("mac", mac);
		// gameId stays 0 unless useDefaultGame has been called first.
		map.put("gameId", gameId + "");
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final SignUpInfo getDeviceDetail() {
		return deviceDetail;
	}
}
