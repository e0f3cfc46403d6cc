package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemLevelListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.ChangePassword;

/**
 * Singleton handler for ChangePassword; type 1 sets the password, type -1 goes to the event sink, and
 * every other type reaches the listener.
 */
public final class SyncHandler extends PacketHandler {
	private static SyncHandler instance = new SyncHandler();
	private SystemLevelListener listener;

	public static SyncHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemLevelListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		ChangePassword msg = (ChangePassword) ctx;

		if (listener == null) {
			throw new MissingInterfaceException(
					SystemLevelListener.class);
		}
		// Type 1 sets the password and still reaches the listener, because the next check is a
		// separate if.
		if (msg.getState() == 1) {
			AppContext.getInstance().getUser()
					.setPassword(msg.getNewPassword());
		}
		if (msg.getState() == -1) {

			EventHub.getInstance().getEventSink()
					.onSystemCode(msg.getMessageId());
		} else {
			listener.onSystemLevel(msg.getState());
		}
	}
}
