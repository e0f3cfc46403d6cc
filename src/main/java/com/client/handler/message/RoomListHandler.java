/*
 * Singleton handler that unpacks a profile packet's item list and hands it as is to a list
 * callback. The callback must be set through setListener first, or MissingInterfaceException is
 * thrown.
 */
package com.client.handler.message;

import com.app.callback.text.ListCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.game.GameProfile;

import java.util.List;

public final class RoomListHandler extends PacketHandler {
	private static RoomListHandler instance = new RoomListHandler();
	private ListCallback listener;

	public static RoomListHandler getInstance() {
		return instance;
	}

	public final void setListener(ListCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		// The cast fails with ClassCastException when the request routed here is not a
		// GameProfile.
		GameProfile profile = (GameProfile) request;
		if (listener == null) {
			throw new MissingInterfaceException(ListCallback.class);
		} else {
			List list = profile.getItems();
			listener.notifyList(list);
		}
	}
}
