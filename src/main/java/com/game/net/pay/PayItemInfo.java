package com.game.net.pay;

import com.game.io.ByteReader;
import com.game.model.item.Item;
import com.game.net.NetRequest;

import java.util.Map;

public class PayItemInfo extends NetRequest {
	private Item item;

	public PayItemInfo() {
		super(45);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		// The type byte chooses the Item subclass, which then reads its own fields.
		item = Item.create(br.readByte());
		item.read(br);
	}

	/**
	 * No parameters are sent for this request.
	 */
	@Override
	public final void fillParams(Map m) {

	}

	public final Item getItem() {
		return item;
	}
}
