/*
 * Handles the tutorial-progress message by incrementing the stored tutorial state. The request's
 * contents are not read and no reply is sent.
 */
package com.evtavia.handler;

import com.client.handler.PacketHandler;
import com.a.usercache.UserPrefs;
import com.game.net.NetRequest;

/**
 * Advances the tutorial state.
 */
public final class UpdateTeachHandler extends PacketHandler {
	private static UpdateTeachHandler INSTANCE = new UpdateTeachHandler();

	public static UpdateTeachHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request) {
		UserPrefs.getInstance().increaseTeachState();
	}
}
