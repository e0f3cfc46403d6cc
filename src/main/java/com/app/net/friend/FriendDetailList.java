/*
 * Requests entries for a friend id and reads an int count followed by that many User records into
 * items.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友筛选后信息
 */
public class FriendDetailList extends NetRequest {
	private int friendId;

	private List items = new ArrayList();

	public FriendDetailList() {
		super(11);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// items is created once and only appended to, so a second response adds to the first.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			User u = new User();
			u.load(in);
			items.add(u);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("friendId", friendId + "");
	}

	public final List getItems() {
		return items;
	}
}
