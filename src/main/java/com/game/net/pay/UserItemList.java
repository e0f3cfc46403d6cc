/*
 * Requests a user's item list and reads an int count followed by that many items. Each item opens
 * with a kind byte that MailItem.create turns into the matching item before it reads itself.
 */
package com.game.net.pay;

import com.game.io.ByteReader;
import com.app.model.mail.MailItem;
import com.game.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserItemList extends NetRequest {
	private int userId;
	private List items = new ArrayList();

	public UserItemList() {
		super(46);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		// The count is a full int, unlike the byte counts in similar replies, and a zero or
		// negative count adds no items.
		int size = br.readInt();
		for (int i = 0; i < size; i++) {
			MailItem pItem = MailItem.create(br.readByte());
			pItem.read(br);
			this.items.add(pItem);
		}
	}

	@Override
	public final void fillParams(Map m) {
		m.put("userId", this.userId);
	}

	public final List getItems() {
		return items;
	}
}
