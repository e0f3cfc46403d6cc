/*
 * Singleton handler for update-patch packets that passes the patch to an info callback only when
 * the packet reports that an update is available.
 */
package com.client.handler.update;

import com.app.callback.file.InfoCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.update.UpdatePatchInfo;

public final class EventHandler extends PacketHandler {
	private static EventHandler instance = new EventHandler();
	private InfoCallback listener;

	public static EventHandler getInstance() {
		return instance;
	}

	public final void setListener(InfoCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		UpdatePatchInfo patchInfo = (UpdatePatchInfo) request;
		// The listener is checked only inside this branch, so packets without an update never
		// throw, even when no callback is set.
		if (patchInfo.isUpdateAvailable()) {
			if (listener == null) {
				throw new MissingInterfaceException(InfoCallback.class);
			} else {
				listener.notifyInfo(patchInfo.getPatch());
			}
		}
	}
}
