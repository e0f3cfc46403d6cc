/*
 * Sends a user id and friend id and reads back a single status byte.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 通过Id号添加好友
 */
public class FriendCheck extends NetRequest {
	private int userId, friendId;
	private byte reserved = -1;

	private byte status;

	public FriendCheck() {
		super(8);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// Until a reply is read, status holds the byte default 0.
		status = in.readByte();
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("friendId", friendId + "");
	}

	public final byte getStatus() {
		return status;
	}
}
