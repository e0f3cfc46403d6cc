/*
 * Takes the value from getUserId on a UserIdReply, stores it as the strength of the AppContext
 * user, and then signals the SystemActionListener with no arguments.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemActionListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.UserIdReply;

/**
 * Singleton handler that stores the strength from a UserIdReply on the current user, then
 * notifies the listener.
 */
public final class LogoutHandler extends PacketHandler {
	private static LogoutHandler instance = new LogoutHandler();
	private SystemActionListener listener;

	public static LogoutHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		UserIdReply msg = (UserIdReply) ctx;

		// Checked before the user is changed, so a missing listener leaves the strength untouched.
		if (listener == null) {
			throw new MissingInterfaceException(SystemActionListener.class);
		}
		// AppContext must already hold a user here.
		AppContext.getInstance().getUser()
				.setStrength(msg.getUserId());
		listener.onAction();
	}
}
