/*
 * Tries to buy the car named in a car-detail request. It writes the outcome code, plus either the
 * new diamond balance or a failure message, into that same request, and hands it to
 * FriendRequestHandler as the reply.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.GameMessage;
import com.a.usercache.CarCache;
import com.a.usercache.UserPrefs;
import com.game.net.NetRequest;
import com.app.net.car.CarDetail;
import com.client.handler.car.FriendRequestHandler;

public final class BuyCarHandler extends PacketHandler {
	private static BuyCarHandler INSTANCE = new BuyCarHandler();

	public static BuyCarHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		CarDetail detailRequest = (CarDetail) request;
		int carId = detailRequest.getCarId();

		// 1: bought, 2: not enough diamonds, 3: purchase failed, 4: car already owned
		int buyCar = CarCache.getInstance().purchaseCar(carId);
		// The outcome code is sent back in every case. Codes outside 1 to 4 go to the default
		// branch and leave the name and extra id as received.
		detailRequest.setType(buyCar);

		switch (buyCar) {
		case 1: {
			detailRequest.setCarId(carId);
			detailRequest.setExtraId(UserPrefs.getInstance().getDiamond());
			break;
		}
		case 2: {
			detailRequest.setName(GameMessage.DIAMONDS_NOT_ENOUGH.format());
			break;
		}
		case 3: {
			detailRequest.setName(GameMessage.BUYCAR_NOT_SUCCESS.format());
			break;
		}
		case 4: {
			detailRequest.setName(GameMessage.USER_ISHAVE_THECAR.format());
			break;
		}
		default:
			break;
		}

		FriendRequestHandler.getInstance().handle(detailRequest);

	}
}
