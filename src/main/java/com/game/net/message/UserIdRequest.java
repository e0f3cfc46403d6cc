/*
 * Sends a user id, set through setUserId, as a string parameter, and reads nothing from the reply
 * body.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class UserIdRequest extends NetRequest {

	private int userId;

	public UserIdRequest() {
		super(15);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId + "");
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

}
