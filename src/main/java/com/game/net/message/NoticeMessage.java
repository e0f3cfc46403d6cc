/*
 * Decodes a notice of a code byte and a message string, after which the current user, if any,
 * reads its ladder data from the same stream; the request sends no parameters.
 */
package com.game.net.message;

import com.client.AppContext;
import com.app.model.User;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class NoticeMessage extends NetRequest {

	private int code;
	private String message;

	public NoticeMessage() {
		super(79);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		code = byteReader.readByte();
		message = byteReader.readString();
		User user = AppContext.getInstance().getUser();
		// With no logged-in user, the ladder bytes are left unread in the reader.
		if (user != null) {
			user.loadLadderData(byteReader);
		}
	}

	@Override
	public final void fillParams(Map map) {
	}

	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}

}
