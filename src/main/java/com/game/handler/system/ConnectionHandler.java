/*
 * Reacts to a GameStatusReply only when its result code is 1. It then requires the listener, reads
 * the game status and user id and, for an id other than the current user's, looks that id up in
 * the ItemStore singleton and reads the friend's user.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemMarker;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.GameStatusReply;
import com.app.model.Friend;
import com.game.state.ItemStore;

/**
 * Singleton handler for GameStatusReply; it acts only on type 1 and requires the listener only
 * for that type.
 */
public final class ConnectionHandler extends PacketHandler {
	private static ConnectionHandler instance = new ConnectionHandler();
	private SystemMarker listener;

	public static ConnectionHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemMarker listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		GameStatusReply msg = (GameStatusReply) ctx;
		Friend friend = null;

		if (msg.getResultCode() == 1) {
			if (listener == null) {
				throw new MissingInterfaceException(
						SystemMarker.class);
			}
			msg.getGameStatus();
			int fid = msg.getUserId();

			// Ids equal to the current AppContext user's id are not looked up, and a null friend
			// from ItemStore is skipped.
			if (fid != AppContext.getInstance().getUser().getId()) {
				friend = ItemStore.getInstance().getItem(
						fid);
				if (friend != null) {
					friend.getUser();
				}
			}
		}
	}

}
