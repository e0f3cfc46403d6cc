/*
 * Decodes a reply of a status byte followed by a string token; the request sends no parameters and
 * leaves the map untouched.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class LoginResult extends NetRequest {

	private int status;
	private String token;

	public LoginResult() {
		super(6);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		status = byteReader.readByte();
		// The token string is read whatever the status is.
		token = byteReader.readString();
	}

	@Override
	public final void fillParams(Map map) {
	}

	public final int getStatus() {
		return status;
	}

	public final String getToken() {
		return token;
	}
}
