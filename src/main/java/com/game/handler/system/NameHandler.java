/*
 * Reads a MoodUpdate's kind, user id and mood. Only kind 1 is acted on: the SystemEventListener
 * then receives the user id with the mood text as the name. Other kinds return without effect.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemEventListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.MoodUpdate;
import com.app.model.User;

/**
 * Singleton handler that forwards the friend id and name from a MoodUpdate to the listener when
 * the result is 1.
 */
public final class NameHandler extends PacketHandler {
	private static NameHandler instance = new NameHandler();
	private SystemEventListener listener;

	public static NameHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemEventListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest msgCtx)
			throws MissingInterfaceException {
		MoodUpdate msg = (MoodUpdate) msgCtx;
		byte msgId = msg.getKind();
		int fid = msg.getUserId();
		User user;
		
		if (msgId == 1) {
			String name = msg.getMood();
			user = AppContext.getInstance().getUser();
			// The listener is required only for kind 1, so other kinds pass even with no listener
			// set.
			if (listener == null) {
				throw new MissingInterfaceException(
						SystemEventListener.class);
			}
			listener.onSystemEvent(fid, name);
		}

		return;
	}
}
