/*
 * Singleton handler that, for each device-binding packet, grants any pending extras from
 * StageConfig as quest rewards and then passes the packet's token to a text callback.
 */
package com.client.handler.message;

import com.app.callback.text.StringCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.state.QuestManager;
import com.game.state.StageConfig;
import com.game.net.NetRequest;
import com.app.net.game.DeviceBinding;

import java.util.List;

public final class ChatMessageHandler extends PacketHandler {
	private static ChatMessageHandler instance = new ChatMessageHandler();
	private StringCallback listener;

	public static ChatMessageHandler getInstance() {
		return instance;
	}

	public final void setListener(StringCallback callback) {
		listener = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		DeviceBinding binding = (DeviceBinding) request;
		// The callback check comes before the rewards are granted, so an unset listener throws
		// before any reward is given.
		if (listener == null) {
			throw new MissingInterfaceException(StringCallback.class);
		}
		String string = binding.getToken();
		List list = StageConfig.getInstance().getExtras();
		// A null or empty extras list skips the grant, and the token is still delivered.
		if (list != null && list.size() > 0) {
			QuestManager.getInstance().grantRewards(list);
		}
		listener.notifyText(string);
	}
}
