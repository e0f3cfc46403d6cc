/*
 * Loads a friend list for a mac: an int count followed by that many ChatData records, appended in
 * order to friends.
 */
package com.app.net.chat;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ChatData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载好友列表
 */
public class FriendListInfo extends NetRequest {
	private String mac;

	private List friends = new ArrayList();

	public FriendListInfo() {
		super(42);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// A count of zero or less adds nothing; the list is never cleared between responses.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			ChatData chat = new ChatData();
			chat.load(in);
			friends.add(chat);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("mac", mac);
	}

	public final List getFriends() {
		return friends;
	}
}
