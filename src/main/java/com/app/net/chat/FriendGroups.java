/*
 * Asks for a user's friend groups and reads them into a map from group id to a list of ChatData
 * entries.
 */
package com.app.net.chat;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ChatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取好友分组列表
 */
public class FriendGroups extends NetRequest {
	private int userId;

	private Map groups = new HashMap();

	public FriendGroups() {
		super(16);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// Reply layout: a byte count of groups, each an int id, an int size and that many ChatData
		// records.
		int count = in.readByte();
		for (int i = 0; i < count; i++) {
			int id = in.readInt();
			// A repeated id appends to its existing list, and the map is never cleared, so entries
			// from earlier responses remain.
			List list = (List) groups.get(id);
			if (list == null) {
				list = new ArrayList();
				groups.put(id, list);
			}
			int size = in.readInt();
			for (int j = 0; j < size; j++) {
				ChatData chat = new ChatData();
				chat.load(in);
				list.add(chat);
			}
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
	}

	public final Map getGroups() {
		return groups;
	}
}
