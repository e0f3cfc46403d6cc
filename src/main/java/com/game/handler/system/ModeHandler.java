/*
 * Handles a LoginRequest in a fixed order. A set flag first triggers ResetHandler.handleReset with
 * no payload, and a non-zero state then shows the ProgressTips singleton. Only after that is the
 * listener required and given the state and mobile number.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.client.handler.update.ResetHandler;
import com.game.listener.system.SystemTextListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.app.net.update.SyncPayload;
import com.game.net.message.LoginRequest;
import com.game.ui.ProgressTips;

/**
 * Singleton handler for LoginRequest; it can reset, may show progress tips, then forwards the mode
 * and text.
 */
public final class ModeHandler extends PacketHandler {
	private static ModeHandler instance = new ModeHandler();
	private SystemTextListener listener;

	public static ModeHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemTextListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		LoginRequest msg = (LoginRequest) ctx;

		if (msg.isFlag()) {
			ResetHandler.getInstance()
					.handleReset((SyncPayload) null);
		}
		byte method = msg.getState();
		if (method != 0) {
			ProgressTips.getInstance().show();
		}
		// This check comes after the reset and the tips, so both side effects still happen when
		// the call then throws.
		if (listener == null) {
			throw new MissingInterfaceException(SystemTextListener.class);
		}
		listener.onSystemText(method, msg.getMobileNumber());
	}
}
