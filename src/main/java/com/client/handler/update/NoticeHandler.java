/*
 * Singleton handler that passes a version packet's version string to a message callback.
 * setListener must be called before the first packet, because a null callback makes handle throw
 * MissingInterfaceException.
 */
package com.client.handler.update;

import com.app.callback.file.MessageCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.update.VersionInfo;

public final class NoticeHandler extends PacketHandler {
	private static NoticeHandler instance = new NoticeHandler();
	private MessageCallback listener;

	public static NoticeHandler getInstance() {
		return instance;
	}

	public final void setListener(MessageCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		VersionInfo info = (VersionInfo) request;
		if (listener == null) {
			throw new MissingInterfaceException(MessageCallback.class);
		} else {
			listener.notifyMessage(info.getVersion());
		}
	}
}
