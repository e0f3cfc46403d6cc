/*
 * Applies a ChangeUserMessage to the AppContext user and then reports it. After any nickname or
 * avatar update, type -1 goes to EventHub's event sink, and every other type, including 1 and 2,
 * reaches the SystemNoticeListener with the remark.
 */
package com.game.handler.system;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemNoticeListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.message.ChangeUserMessage;
import com.app.model.User;

public final class ConfigHandler extends PacketHandler {
	private static ConfigHandler instance = new ConfigHandler();

	private SystemNoticeListener listener;

	public static ConfigHandler getInstance() {
		return instance;
	}
	public final void setListener(SystemNoticeListener listener) {
		this.listener = listener;
	}
	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {

		handle((ChangeUserMessage) ctx);
	}


	public final void handle(ChangeUserMessage msg)
			throws MissingInterfaceException {

		// Checked before the user is touched, so a missing listener leaves the user unchanged.
		if (this.listener == null) {
			throw new MissingInterfaceException(
					SystemNoticeListener.class);
		}
		byte type = msg.getType();
		User user = AppContext.getInstance().getUser();
		
		// Type 1 updates the nickname and type 2 the avatar; any other type leaves the user
		// unchanged.
		if (type == 1) {
			try {
			
				// Exceptions from setNickname are printed and swallowed, so the listener is still
				// notified after a failed update.
				user.setNickname(msg.getNickName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (type == 2) {
			user.setAvatarImg(msg.getImgId());
		} 
		if (type == -1) {
			EventHub.getInstance().getEventSink()
					.onSystemCode(msg.getMessageId());
		} else {
			listener.onSystemNotice(type, msg.getRemark());
		}
	}
}
