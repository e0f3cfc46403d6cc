/*
 * Updates the stored status of the car named in a car-summary request. It then fills in a success
 * flag and message and sends the same request on through FriendResponseHandler.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.GameMessage;
import com.a.usercache.CarCache;
import com.game.net.NetRequest;
import com.app.net.car.CarSummary;
import com.client.handler.car.FriendResponseHandler;

public final class ChangeCarStatHandler extends PacketHandler {
	private static ChangeCarStatHandler INSTANCE = new ChangeCarStatHandler();

	public static ChangeCarStatHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		CarSummary nudgeRequest = (CarSummary) request;
		int carId = nudgeRequest.getCarId();
		CarCache.getInstance().updateCarStatus(carId);
		// The flag and success text are set whatever updateCarStatus did.
		nudgeRequest.setTypeFlag(1);
		nudgeRequest.setName(GameMessage.CHANGE_CARSTAT_SUCCESS.format());
		FriendResponseHandler.getInstance().handle(nudgeRequest);
	}
}
