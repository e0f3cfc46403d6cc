/*
 * Sends a user id and friend id; a reply flag of 1 means an int friend id follows and replaces
 * friendId.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 查询搜索好友
 */
public class FriendRelation extends NetRequest {
	private int userId, friendId;

	private byte flag;

	public FriendRelation() {
		super(9);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		flag = in.readByte();
		// For other flags getFriendId returns the id that was sent.
		if (flag == 1) {
			friendId = in.readInt();
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("friendId", friendId + "");
	}

	public final int getFriendId() {
		return friendId;
	}

	public final byte getFlag() {
		return flag;
	}
}
