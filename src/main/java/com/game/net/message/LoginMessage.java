/*
 * Performs a device login keyed by MAC, channel and phone type, and on success installs or keeps
 * the app-wide User held by AppContext. The reply starts with two booleans; when the second is
 * true, SyncPayload consumes update lists before the result byte is read, so these reads must stay
 * in this order. setMac must be called before the response arrives, because the new session copies
 * mac from this object.
 */
package com.game.net.message;

import com.client.AppContext;
import com.app.model.User;
import com.app.net.update.SyncPayload;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class LoginMessage extends NetRequest {

	private boolean sessionChanged;
	private boolean needsAuth;
	private byte result;
	private String mac;
	private int channelId;
	private String phoneType;
	private User session;

	public LoginMessage() {
		super(2);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		sessionChanged = byteReader.readBoolean();
		needsAuth = byteReader.readBoolean();
		if (needsAuth) {
			// 更新
			SyncPayload.readLists(byteReader);
		}

		result = byteReader.readByte();
		if (result == 1) {
			session = new User();
			// On result 1 the reply carries the user id; the user body is loaded only when a new
			// session is installed.
			session.setId(byteReader.readInt());
			session.setLoginType((byte) 0);
			session.setMac(mac);

			User user = AppContext.getInstance().getUser();
			// With no current user, the body is loaded and the new session becomes the app user.
			if (user == null) {
				session.load(byteReader);
				AppContext.getInstance().initUser(session);
				return;
			}
			// same user already logged in: only the login type changes
			if (session.getId() == user.getId()) {
				user.setLoginType((byte) 0);
				return;
			}
			// A different user id discards the old session before the new user is loaded and
			// installed; the same-id branch above returns without consuming any further bytes.
			AppContext.getInstance().resetSession();

			session.load(byteReader);
			AppContext.getInstance().initUser(session);
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("MAC", mac);
		map.put("channelId", channelId);
		map.put("phoneType", phoneType);
	}

	public final void setSessionChanged(boolean sessionChanged) {
		this.sessionChanged = sessionChanged;
	}

	public final void setNeedsAuth(boolean needsAuth) {
		this.needsAuth = true;
	}

	public final void setResult(byte result) {
		this.result = 1;
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public final void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public final byte getResult() {
		return result;
	}

	public final String getMac() {
		return mac;
	}

	public final String getPhoneType() {
		return phoneType;
	}

	public final boolean isNeedsAuth() {
		return needsAuth;
	}

	public final boolean isSessionChanged() {
		return sessionChanged;
	}

}
