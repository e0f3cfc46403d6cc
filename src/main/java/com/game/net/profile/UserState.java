/*
 * Asks for one user's state by id and reads back a status byte and a name. Both replace any values
 * set locally through markReceived or setName.
 */
package com.game.net.profile;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class UserState extends NetRequest {
	private int userId;
	private int status = 0;
	private String name;

	public UserState() {
		super(84);
	}

	public final void markReceived(int expire) {
		status = 1;
	}

	@Override
	public final void handleResponse(ByteReader br) {
		status = br.readByte();
		name = br.readString();
	}

	public final void setName(String value) {
		name = value;
	}

	@Override
	public final void fillParams(Map param) {
		param.put("userId", userId);
	}

	public final int getStatus() {
		return status;
	}

	public final String getName() {
		return name;
	}
}
