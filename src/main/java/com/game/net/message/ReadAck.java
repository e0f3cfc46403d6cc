/*
 * Decodes a reply of an int code followed by a count read from a single byte, and sends no
 * parameters.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ReadAck extends NetRequest {

	private int count;
	private int code;

	public ReadAck() {
		super(54);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		code = byteReader.readInt();
		// count is widened from a signed byte, so it ranges from -128 to 127.
		count = byteReader.readByte();
	}

	@Override
	public final void fillParams(Map map) {
	}

	public final int getCount() {
		return count;
	}

	public final int getCode() {
		return code;
	}

}
