/*
 * Forwards a LoginResult's status and token to the SystemIdListener, and exposes that listener
 * through getListener so NoticeHandler can report diamond-buy results to the same target.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemIdListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.LoginResult;

/**
 * Singleton handler that forwards a LoginResult's code and text to the registered
 * SystemIdListener.
 */
public final class StatusHandler extends PacketHandler {
	private static StatusHandler instance = new StatusHandler();
	private SystemIdListener listener;

	public static StatusHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemIdListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		LoginResult pkp = (LoginResult) ctx;

		if (listener == null) {

			throw new MissingInterfaceException(SystemIdListener.class);
		}
		listener.onSystemId(pkp.getStatus(), pkp.getToken());
	}
	
	/**
	 * Returns null when no listener was set, and NoticeHandler calls through the result without
	 * checking.
	 */
	public final SystemIdListener getListener() {
		return listener;
	}
}
