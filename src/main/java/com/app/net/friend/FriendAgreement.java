/*
 * Answers a friend application by sending user id, friend id and isAgree; the reply is a flag
 * byte, a User only when the flag is 1, then a message string.
 */
package com.app.net.friend;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.User;

import java.util.Map;

/**
 * 同意好友申请
 */
public class FriendAgreement extends NetRequest {
	private int userId, friendId;
	private byte isAgree = -1;

	private byte flag;
	private User detail;
	private String message;

	public FriendAgreement() {
		super(10);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		flag = in.readByte();
		// Any other flag leaves detail null, so getFlag should be checked before getDetail.
		if (flag == 1) {
			detail = new User();
			detail.load(in);
		}
		message = in.readString();
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("friendId", friendId + "");
		params.put("isAgree", isAgree + "");
	}

	public final byte getFlag() {
		return flag;
	}

	public final String getMessage() {
		return message;
	}

	public final User getDetail() {
		return detail;
	}
}
