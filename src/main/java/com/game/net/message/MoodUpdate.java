/*
 * Sends a user's mood text, and decodes a reply of user id, a kind byte and, only for kind 1, the
 * mood string.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class MoodUpdate extends NetRequest {

	private int userId;
	private byte kind;
	private String mood;

	public MoodUpdate() {
		super(12);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		userId = byteReader.readInt();
		kind = byteReader.readByte();
		// For other kinds, mood keeps its previous value.
		if (kind == 1)
			mood = byteReader.readString();
	}

	@Override
	public final void fillParams(Map map) {
		// userId goes out as a string.
		map.put("userId", userId + "");
		map.put("mood", mood);
	}

	public final byte getKind() {
		return kind;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getMood() {
		return mood;
	}

}
