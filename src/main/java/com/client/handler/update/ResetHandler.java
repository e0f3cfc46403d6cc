/*
 * Singleton handler that signals completion to a done callback. Both the dispatched handle path
 * and handleReset, which takes a sync payload directly, call notifyDone and pass no data from the
 * request.
 */
package com.client.handler.update;

import com.app.callback.file.DoneCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.update.SyncPayload;

public final class ResetHandler extends PacketHandler {
	private static ResetHandler instance = new ResetHandler();
	private DoneCallback listener;

	public static ResetHandler getInstance() {
		return instance;
	}

	public final void setListener(DoneCallback callback) {
		listener = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		if (listener == null) {
			throw new MissingInterfaceException(DoneCallback.class);
		} else {
			listener.notifyDone();
		}
	}

	/**
	 * This is a direct entry point that mirrors handle, with the same rule: the callback must be
	 * set first, or MissingInterfaceException is thrown.
	 */
	public final void handleReset(SyncPayload payload) throws MissingInterfaceException {
		if (listener == null) {
			throw new MissingInterfaceException(DoneCallback.class);
		} else {
			listener.notifyDone();
		}
	}
}
