/*
 * Reads the item list from the ChallengeManager singleton each time a packet arrives; the packet's
 * contents are not read.
 */
package com.game.handler.shop;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.state.ChallengeManager;

import java.util.List;

public final class ItemListHandler extends PacketHandler {
	private static ItemListHandler instance = new ItemListHandler();

	public static ItemListHandler getInstance() {
		return instance;
	}
	@Override
	public final void handle(NetRequest ctx) {
		List itemList = ChallengeManager.getInstance()
				.getItems();
		// A null list from getItems would throw NullPointerException here.
		if (itemList.size() != 0) {
			// the items are walked through without being used
			for (Object item : itemList) {

			}
		}
	}
}
