/*
 * Casts the incoming request to NoticeMessage and passes its code and message to onSystemInfo; a
 * request of any other type fails with ClassCastException at the cast.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemInfoListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.NoticeMessage;

/**
 * Singleton handler that forwards a NoticeMessage's type and value to the registered
 * SystemInfoListener.
 */
public final class ValueHandler extends PacketHandler {
	private static ValueHandler instance = new ValueHandler();
	private SystemInfoListener listener;

	public static ValueHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest msg)
			throws MissingInterfaceException {

		NoticeMessage mg = (NoticeMessage) msg;

		// With no listener set, MissingInterfaceException is thrown and nothing is delivered.
		if (listener == null) {
			throw new MissingInterfaceException(SystemInfoListener.class);
		}
		listener.onSystemInfo(mg.getCode(), mg.getMessage());
	}
}
