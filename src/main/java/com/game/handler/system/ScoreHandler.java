/*
 * Uses the ReadAck code as a friend id and, once ItemStore reports it is loaded, writes the
 * ReadAck count as that friend's user online value. Unknown ids, friends without a user and an
 * unloaded store leave everything unchanged.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.message.ReadAck;
import com.app.model.Friend;
import com.app.model.User;
import com.game.state.ItemStore;

/**
 * Singleton handler that copies a ReadAck value into a cached friend's online field.
 */
public final class ScoreHandler extends PacketHandler {
	private static ScoreHandler instance = new ScoreHandler();

	public static ScoreHandler getInstance() {
		return instance;
	}
	@Override
	public final void handle(NetRequest ctx) {
		Friend friend = null;
		User user;
		ReadAck msg = (ReadAck) ctx;
		int uid = msg.getCode();

		int value = msg.getCount();
		if (ItemStore.getInstance().isLoaded()) {
			friend = ItemStore.getInstance().getItem(uid);

			if (friend != null && friend.getUser() != null) {
				user = friend.getUser();
				user.setOnline(value);

			}
		}
		return;
	}

}
