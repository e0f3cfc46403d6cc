/*
 * Fetches one mail item: the first reply byte picks its kind through MailItem.create, and that
 * item then reads its own fields. No parameters are sent.
 */
package com.game.net.pay;

import com.game.io.ByteReader;
import com.app.model.mail.MailItem;
import com.game.net.NetRequest;

import java.util.Map;

public class PayItemInfo extends NetRequest {
	private MailItem item;

	public PayItemInfo() {
		super(45);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		item = MailItem.create(br.readByte());
		item.read(br);
	}

	@Override
	public final void fillParams(Map m) {

	}

	public final MailItem getItem() {
		return item;
	}
}
