/*
 * Singleton handler that passes a download packet's file to a file callback set through
 * setListener. Any packet that arrives before the callback is set raises
 * MissingInterfaceException.
 */
package com.client.handler.update;

import com.app.callback.file.FileCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.update.DownloadInfo;

public final class ItemHandler extends PacketHandler {
	private static ItemHandler instance = new ItemHandler();
	private FileCallback listener;

	public static ItemHandler getInstance() {
		return instance;
	}

	public final void setListener(FileCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		DownloadInfo info = (DownloadInfo) request;
		if (listener == null) {
			throw new MissingInterfaceException(FileCallback.class);
		} else {
			listener.notifyFile(info.getFile());
		}
	}
}
