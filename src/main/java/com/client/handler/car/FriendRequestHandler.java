/*
 * Singleton packet handler for car-detail packets. For type 1 it updates the user's diamonds and
 * car slots. Type -1 is routed to the event hub's system-code sink. Every other type, including 1,
 * is passed to a callback set through setListener.
 */
package com.client.handler.car;

import com.client.AppContext;
import com.app.callback.status.CodeTextCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.game.state.EquipmentManager;
import com.app.model.car.UserCar;
import com.game.net.NetRequest;
import com.app.net.car.CarDetail;

public final class FriendRequestHandler extends PacketHandler {
	private static FriendRequestHandler instance = new FriendRequestHandler();
	public CodeTextCallback listener;

	public static FriendRequestHandler getInstance() {
		return instance;
	}

	public final void setListener(CodeTextCallback callback) {
		listener = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		// The cast throws ClassCastException if the dispatched request is not a CarDetail.
		processRequest((CarDetail) request);
	}

	public final void processRequest(CarDetail carDetail) throws MissingInterfaceException {
		// The listener must be set before any packet arrives, even a -1 packet that never uses it;
		// otherwise MissingInterfaceException is thrown.
		if (null == listener) {
			throw new MissingInterfaceException(CodeTextCallback.class);
		}
		int type = carDetail.getType();
		if (1 == type) {
			AppContext.getInstance().getUser().setDiamond(carDetail.getExtraId());
			// A car is added only when no slot has its id. For example, an unknown carId 7 creates
			// UserCar 7, adds it and selects it, while an owned car is left as it is.
			if (null == EquipmentManager.getInstance().getSlotById(carDetail.getCarId())) {
				UserCar car = new UserCar();
				car.setCarId(carDetail.getCarId());
				EquipmentManager.getInstance().addSlot(car);
				EquipmentManager.getInstance().select(carDetail.getCarId());
			}
		}
		if (-1 == type) {
			EventHub.getInstance().getEventSink().onSystemCode(carDetail.getMessageId());
		} else {
			listener.notifyCodeText(type, carDetail.getName());
		}
	}
}
