/*
 * Applies a UsePropsMessage to local state. State 1 sets the count of the matching InventoryStore
 * entry to the message's number, state 2 sets the current user's diamonds to the message's count,
 * and other states change nothing. No listener is involved.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.message.UsePropsMessage;
import com.app.model.User;
import com.app.model.props.UserProps;
import com.game.state.InventoryStore;

public final class ItemHandler extends PacketHandler {
	private static ItemHandler instance = new ItemHandler();

	public static ItemHandler getInstance() {
		return instance;
	}

	@Override
	public final void handle(NetRequest ctx) {
		ItemHandler.handle((UsePropsMessage) ctx);
	};

	public static void handle(UsePropsMessage message) {
	
		int val = message.getState();

		if (val == 1) {
			UserProps props = message.getProps();
			int id = props.getPropsId();
			int num = props.getNum();
			UserProps up = InventoryStore.getInstance()
					.getEntry(id);
			// A props id with no inventory entry is skipped.
			if (up != null) {
				up.setNum(num);
			}
		} else if (val == 2) {
			int diamond = message.getCount();
			User user = AppContext.getInstance().getUser();
			user.setDiamond(diamond);
		}
	}
}
