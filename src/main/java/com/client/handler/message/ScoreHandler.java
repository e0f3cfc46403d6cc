/*
 * Singleton handler that forwards an activity packet's id and enabled flag to a callback
 * registered through setListener. With no callback set, each packet raises
 * MissingInterfaceException instead.
 */
package com.client.handler.message;

import com.app.callback.text.IntBoolCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.game.ActivityInfo;

public final class ScoreHandler extends PacketHandler {
	private static ScoreHandler instance = new ScoreHandler();
	private IntBoolCallback listener;

	public static ScoreHandler getInstance() {
		return instance;
	}

	public final void setListener(IntBoolCallback callback) {
		listener = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		ActivityInfo info = (ActivityInfo) request;
		if (listener == null) {
			throw new MissingInterfaceException(IntBoolCallback.class);
		} else {
			// The id and the flag come from the same packet, so the callback always receives a
			// matching pair.
			listener.notifyFlag(info.getActivityId(), info.isEnabled());
		}
	}
}
