/*
 * Queries users by userId and type; the reply starts with a type byte, then an int count of User
 * records.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友查询
 */
public class FriendQuery extends NetRequest {
	private int userId, type;

	private List items;

	public FriendQuery() {
		super(40);
		items = new ArrayList();
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// The type read here replaces the one that was sent, so getType reports the reply's value.
		type = in.readByte();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			User u = new User();
			u.load(in);
			items.add(u);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("type", type + "");
	}

	public final List getItems() {
		return items;
	}

	public final int getType() {
		return type;
	}
}
