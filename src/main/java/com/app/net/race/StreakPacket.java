/*
 * Sends a user's streak count and mode, and reads back a result byte and a mode byte.
 */
package com.app.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 连胜
 * 
 */
public class StreakPacket extends NetRequest {

	private int streak;
	
	private int result;
	private int mode;
	private int userId;

	public StreakPacket() {
		super(0x60);
	}

	public final void setUserId(int i) {
		userId = i;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		result = bytereader.readByte();
		// The reply's mode overwrites the one set by setMode, so getMode then returns the server's
		// value and a resend would carry it.
		mode = bytereader.readByte();
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("streak", streak);
		map.put("mode", mode);
	}

	public final void setStreak(int i) {
		streak = i;
	}

	public final int getResult() {
		return result;
	}

	public final void setMode(int i) {
		mode = i;
	}

	public final int getMode() {
		return mode;
	}
}
