/*
 * Singleton handler for car-summary packets. Type 1 is reported to an error-text callback, type -1
 * sends the message id to the event hub's system-code sink, and any other type is dropped.
 */
package com.client.handler.car;

import com.app.callback.status.ErrorTextCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.game.net.NetRequest;
import com.app.net.car.CarSummary;

public final class FriendResponseHandler extends PacketHandler {
	private static FriendResponseHandler instance = new FriendResponseHandler();
	public ErrorTextCallback listener;

	public static FriendResponseHandler getInstance() {
		return instance;
	}

	public final void setListener(ErrorTextCallback callback) {
		listener = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		processResponse((CarSummary) request);
	}

	public final void processResponse(CarSummary carSummary) throws MissingInterfaceException {
		// The listener check runs first, so even a -1 packet throws MissingInterfaceException when
		// no callback has been set.
		if (null == listener) {
			throw new MissingInterfaceException(ErrorTextCallback.class);
		}
		if (1 == carSummary.getType()) {
			listener.notifyErrorText(carSummary.getType(), carSummary.getName());
		}
		if (-1 == carSummary.getType()) {
			EventHub.getInstance().getEventSink().onSystemCode(carSummary.getMessageId());
		}
	}
}
