/*
 * Logs in by name and password, and reconciles the reply with the app-wide User in AppContext,
 * rewriting state so that callers can tell how the session changed. A leading boolean gates the
 * SyncPayload update lists. A state byte then selects either a user id with an optional user body,
 * or a mobile number string.
 */
package com.game.net.message;

import com.client.AppContext;
import com.app.model.User;
import com.app.net.update.SyncPayload;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class LoginRequest extends NetRequest {

	private byte state;
	private String mobileNumber;
	private boolean flag;
	private String name;
	private String password;
	private int channelId;
	private String phoneType;
	private User session;

	public LoginRequest() {
		super(1);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		flag = byteReader.readBoolean();
		if (flag) {
			SyncPayload.readLists(byteReader);
		}

		state = byteReader.readByte();
		User user = AppContext.getInstance().getUser();
		// For reply states 1 and 2 the outcome is remapped; for example, a reply of 2 with no
		// current user ends as 3. Other states read only the mobile number.
		if ((state == 1) || (state == 2)) {
			session = new User();
			session.setId(byteReader.readInt());
			session.setLoginType((byte) 1);
			// state becomes 3 for a first login, 2 for the same user, 1 for a switched user
			if (user == null) {
				state = 3;
				// Here the session is installed before its body is loaded, the reverse of the
				// order in the switched-user branch.
				AppContext.getInstance().initUser(session);
				session.load(byteReader);
			} else {
				if (session.getId() == user.getId()) {
					state = 2;
					user.setLoginType((byte) 1);
				} else {
					state = 1;
					AppContext.getInstance().resetSession();
					session.load(byteReader);
					AppContext.getInstance().initUser(session);
				}
			}
		} else {
			mobileNumber = byteReader.readString();
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("name", name);
		map.put("pwd", password);
		map.put("channelId", channelId);
		map.put("phoneType", phoneType);
	}

	public final byte getState() {
		return state;
	}

	public final String getMobileNumber() {
		return mobileNumber;
	}

	public final boolean isFlag() {
		return flag;
	}

}
