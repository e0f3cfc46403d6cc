/*
 * Looks up the player's inventory entry for the props id in the request, sets state one to 1,
 * attaches the entry, and passes the same request to ItemHandler as the reply.
 */
package com.evtavia.handler;

import com.client.handler.PacketHandler;
import com.app.model.props.UserProps;
import com.game.net.NetRequest;
import com.game.net.message.UsePropsMessage;
import com.game.handler.system.ItemHandler;
import com.game.state.InventoryStore;

public final class UsePropsHandler extends PacketHandler {
	private static UsePropsHandler INSTANCE = new UsePropsHandler();

	public static UsePropsHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request) {

		UsePropsMessage detailRequest = (UsePropsMessage) request;

		int propsid = detailRequest.getPropsId();
		detailRequest.setStateOne(1);
		UserProps userProp = InventoryStore.getInstance().getEntry(propsid);

		detailRequest.setStateOne(1);
		detailRequest.setProps(userProp);
		ItemHandler.getInstance().handle(detailRequest);

	}
}
