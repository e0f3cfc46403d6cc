/*
 * Requests the activities of a game for a mac and reads an int count followed by that many
 * GameActivity records into items.
 */
package com.app.net.game;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameProfile extends NetRequest {
	private String mac;
	private int gameId;

	private List items = new ArrayList();

	public GameProfile() {
		super(59);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// Records are appended in reply order; items is never reset between responses.
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			GameActivity activity = new GameActivity();
			activity.read(in);
			items.add(activity);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("mac", mac);
		params.put("gameId", gameId + "");
	}

	public final List getItems() {
		return items;
	}
}
