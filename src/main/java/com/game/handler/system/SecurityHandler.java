/*
 * Handles a LoginMessage. When authentication is needed, it first runs GameInfoHandler.syncAll
 * with a null argument and then requires the SystemFlagListener. A result of 1 shows the
 * ProgressTips singleton and passes the session-changed flag; any other result passes true.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemFlagListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.LoginMessage;
import com.game.ui.ProgressTips;
import com.evtavia.handler.GameInfoHandler;

public final class SecurityHandler extends PacketHandler {
	private static SecurityHandler instance = new SecurityHandler();
	private SystemFlagListener listener;

	public static SecurityHandler getInstance() {
		return instance;
	}
	public final void setListener(SystemFlagListener listener) {
		this.listener = listener;
	}
	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		handle((LoginMessage) ctx);
	}

	public final void handle(LoginMessage request)
			throws MissingInterfaceException {
		byte pid = request.getResult();

		if (request.isNeedsAuth()) {
			GameInfoHandler.getInstance();
			GameInfoHandler.syncAll(null);
		}
		// Placed after the sync, so syncAll has already run when a missing listener makes this
		// throw.
		if (listener == null) {
			throw new MissingInterfaceException(SystemFlagListener.class);
		}

		if (pid == 1) {
			ProgressTips.getInstance().show();
			listener.onSystemFlag(request.isSessionChanged());
		} else {

		      listener.onSystemFlag(true);
		}
	}
}
