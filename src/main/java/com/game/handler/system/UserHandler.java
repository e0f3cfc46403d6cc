/*
 * For a state-1 PlayerSnapshot whose session user has the current AppContext user's id, copies the
 * avatar and phone into the current user and sends that object. A different id sends the
 * snapshot's user as is, and any other state sends null.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemDataListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.PlayerSnapshot;
import com.app.model.User;

/**
 * Singleton handler that passes user data from a PlayerSnapshot to the listener.
 */
public final class UserHandler extends PacketHandler {
	private static UserHandler instance = new UserHandler();
	private SystemDataListener listener;

	public static UserHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemDataListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		PlayerSnapshot msg = (PlayerSnapshot) ctx;

		if (listener == null) {
			throw new MissingInterfaceException(
					SystemDataListener.class);
		}
		if (msg.getState() == 1) {
			User newUser = msg.getSession();
			User user = AppContext.getInstance().getUser();
			// Matching ids make the listener receive the AppContext user object itself, updated in
			// place, rather than the snapshot's copy.
			if (user.getId() == newUser.getId()) {
				user.setAvatarImg(newUser.getAvatarImg());
				user.setPhone(newUser.getPhone());
				listener.onSystemData(user);
			} else {
				listener.onSystemData(newUser);
			}

		} else {

			listener.onSystemData((User) null);

		}
	}
}
