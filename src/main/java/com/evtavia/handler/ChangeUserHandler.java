/*
 * Applies a nickname or avatar change from the request to the user's stored preferences. It
 * replies through ConfigHandler with a type byte telling which one changed: 1 for the nickname, 2
 * for the avatar.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.GameMessage;
import com.a.usercache.UserPrefs;
import com.game.net.NetRequest;
import com.game.net.message.ChangeUserMessage;
import com.game.handler.system.ConfigHandler;

/**
 * Changes the user's nickname or avatar.
 */
public final class ChangeUserHandler extends PacketHandler {
	private static ChangeUserHandler INSTANCE = new ChangeUserHandler();

	public static ChangeUserHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		ChangeUserMessage detailRequest = (ChangeUserMessage) request;

		String nick = detailRequest.getNickName();
		int src = detailRequest.getImgId();

		// a non-empty nickname takes precedence over an avatar change
		if (!"".equals(nick)) {
			detailRequest.setType((byte) 1);
			UserPrefs.getInstance().setNickname(nick);
			detailRequest.setNickName(nick);
		} else if (src != -1) {
			detailRequest.setType((byte) 2);
			UserPrefs.getInstance().setAvatarImg(src);
			detailRequest.setImgId(src);
		}
		// The success remark is set on every path, including when nothing changed.
		detailRequest.setRemark(GameMessage.CHANGE_USER_SUCCESS.format());
		ConfigHandler.getInstance().handle(detailRequest);
	}
}
