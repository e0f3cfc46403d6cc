/*
 * Asks for the status between userId and friendId; a status of 1 is followed by an int that
 * overwrites friendId.
 */
package com.app.net.chat;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取好友状态
 */
public class FriendStatus extends NetRequest {
	private int userId, friendId;

	private byte status;

	public FriendStatus() {
		super(19);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		status = in.readByte();
		// For any other status friendId keeps the value that was sent.
		if (status == 1) {
			friendId = in.readInt();
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("friendId", friendId + "");
	}

	public final byte getStatus() {
		return status;
	}

	public final int getFriendId() {
		return friendId;
	}
}
