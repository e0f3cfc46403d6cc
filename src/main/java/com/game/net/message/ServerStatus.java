/*
 * Decodes a status notice into four fields exposed through getters; the request sends no
 * parameters of its own.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ServerStatus extends NetRequest {
	private int sequence;
	private int slot;
	private int level;
	private String text;

	public ServerStatus() {
		super(76);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		// Body layout: int sequence, int slot, byte level, string.
		sequence = byteReader.readInt();
		slot = byteReader.readInt();
		// level comes from one signed byte widened to int, so wire values above 127 read as
		// negative.
		level = byteReader.readByte();
		text = byteReader.readString();
	}

	@Override
	public final void fillParams(Map map) {
	}

	public final int getSlot() {
		return slot;
	}

	public final String getText() {
		return text;
	}

	public final int getLevel() {
		return level;
	}

	public final int getSequence() {
		return sequence;
	}
}
