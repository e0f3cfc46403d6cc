/*
 * Fetches friend records for a user: an int count followed by that many Friend objects, added to
 * items in reply order.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询好友信息表
 */
public class FriendRecordList extends NetRequest {
	private int userId;

	private List items;

	public FriendRecordList() {
		super(7);
		items = new ArrayList();
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// Zero or negative counts add nothing, and the list is not cleared first.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			Friend f = new Friend();
			f.load(in);
			items.add(f);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
	}

	public final List getItems() {
		return items;
	}
}
