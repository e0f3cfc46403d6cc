/*
 * Processes a GameLoginRequest's sign-up details. When they are not enabled, a count of
 * continueNum + 2 is granted through PrizeGranter and reported with true; otherwise 0 is reported
 * with false.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemStateListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.GameLoginRequest;
import com.app.model.SignUpInfo;
import com.game.state.PrizeGranter;

public final class FlagHandler extends PacketHandler {
	private static FlagHandler instance = new FlagHandler();;
	private SystemStateListener listener;

	public static FlagHandler getInstance() {
		return instance;
	}

	public final void setListener(SystemStateListener listener) {
		this.listener = listener;
	}
	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		GameLoginRequest msg = (GameLoginRequest) ctx;

		// Checked before any prize is granted.
		if (this.listener == null) {
			throw new MissingInterfaceException(
					SystemStateListener.class);
		}
		SignUpInfo i = msg.getDeviceDetail();
		boolean isSignet = i.isEnabled();
		int p = 0;

		if (!isSignet) {
			// Example: a continue number of 3 gives p = 5, which is granted and sent as
			// onSystemState(5, true).
			p = i.getContinueNum() + 2;
			PrizeGranter.getInstance();
			PrizeGranter.grantPrize(p);
		} else {
			p = 0;
		}
		this.listener.onSystemState(p, !isSignet);
	}
}
