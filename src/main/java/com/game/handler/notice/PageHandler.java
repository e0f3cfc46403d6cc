/*
 * Routes a UserState packet: a status of -1 sends its message id to EventHub's shared event sink,
 * and any other status is passed with the name to the NoticeListener.
 */
package com.game.handler.notice;

import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.game.listener.notice.NoticeListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.profile.UserState;

public final class PageHandler extends PacketHandler {
	private static PageHandler instance = new PageHandler();
	/**
	 * Public and assigned directly. handle throws while it is null, because that check runs before
	 * the status check, even for status -1.
	 */
	public NoticeListener target;

	public static PageHandler getInstance() {
		return instance;
	}
	@Override
	public final void handle(NetRequest pkp)
			throws MissingInterfaceException {
		handle((UserState) pkp);
	}

	public final void handle(UserState cmd)
			throws MissingInterfaceException {
		if (target == null) {
			throw new MissingInterfaceException(NoticeListener.class);
		}
		if (cmd.getStatus() == -1) {
			EventHub.getInstance().getEventSink().onSystemCode(cmd.getMessageId());
		} else
			target.onNotice(cmd.getStatus(), cmd.getName());
	}
}
