/*
 * Sends a chat message from sendId to receiveId with its content; the reply's type byte decides
 * whether a ChatData body follows.
 */
package com.app.net.chat;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ChatData;

import java.util.Map;

/**
 * 好友间聊天
 */
public class ChatMessage extends NetRequest {
	private int sendId, receiveId;
	private String content;

	private byte type;
	private ChatData body = new ChatData();

	public ChatMessage() {
		super(17);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		type = in.readByte();
		// Only type 1 loads the body; otherwise body stays the ChatData created with the object,
		// never null.
		if (type == 1) {
			body.load(in);
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("sendId", sendId + "");
		params.put("receiveId", receiveId + "");
		params.put("content", content);
	}

	public final byte getType() {
		return type;
	}

	public final ChatData getBody() {
		return body;
	}
}
