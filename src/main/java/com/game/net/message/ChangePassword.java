/*
 * Builds a password-change request from userId and both passwords, then decodes a reply whose
 * state byte is followed by a string only when the state is 1.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ChangePassword extends NetRequest {

	private int userId;
	private String oldPassword;
	private byte state;
	private String newPassword;

	public ChangePassword() {
		super(4);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		// Any state other than 1 leaves newPassword holding the value it had before the reply.
		state = byteReader.readByte();
		if (state == 1)
			newPassword = byteReader.readString();
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId + "");
		map.put("oldPassword", oldPassword);
		map.put("newPassword", newPassword);
	}

	public final byte getState() {
		return state;
	}

	public final String getNewPassword() {
		return newPassword;
	}

}
