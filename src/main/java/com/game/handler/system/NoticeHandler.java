/*
 * Passes a DiamondBuyMessage whose result is 0 to StatusHandler's SystemIdListener as code 0 plus
 * the text, whatever the sub-type; other results make no call.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.message.DiamondBuyMessage;

public final class NoticeHandler extends PacketHandler {
	private static NoticeHandler instance = new NoticeHandler();;

	public static NoticeHandler getInstance() {
		return instance;
	}
	@Override
	public final void handle(NetRequest pkp)
	{
		handle((DiamondBuyMessage) pkp);
	}
	public static void handle(DiamondBuyMessage msg) {
		int subType = msg.getType();
		int amount = msg.getResult();
		if (subType == 1) {
			if (amount == 0) {
				// getListener's result is not null-checked, so StatusHandler needs a listener
				// before a zero result arrives.
				StatusHandler.getInstance().getListener().onSystemId(0,
						msg.getText());
			}
		} else {
			if (amount == 0) {
				StatusHandler.getInstance().getListener().onSystemId(0,
						msg.getText());
			}
		}
	}
}
