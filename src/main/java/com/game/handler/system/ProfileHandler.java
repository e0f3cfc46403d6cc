/*
 * Maps a ServerStatus onto the reward listener's four arguments: the sequence becomes the type,
 * the slot the id, the text the message and the level the count.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemRewardListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.ServerStatus;

/**
 * Singleton handler that forwards a ServerStatus's type, count, text and extra value to the
 * reward listener.
 */
public final class ProfileHandler extends PacketHandler {
	private static ProfileHandler instance = new ProfileHandler();
	private SystemRewardListener listener;

	public static ProfileHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemRewardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		ServerStatus msg = (ServerStatus) ctx;

		// The listener must be set through setListener first; without it MissingInterfaceException
		// is thrown before any field is read.
		if (listener == null) {
			throw new MissingInterfaceException(
					SystemRewardListener.class);
		}
		int type = msg.getSequence();
		int id = msg.getSlot();
		String message = msg.getText();
		int num = msg.getLevel();
		listener.onSystemReward(type, id, message, num);
	}

}
