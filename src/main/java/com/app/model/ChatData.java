/*
 * Holds one chat message between two users, decoded from a ByteReader. Only the sender and
 * receiver ids are exposed, apart from toString.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class ChatData {
	private int id;
	private int sendId;
	private int receiveId;
	private String friendName;
	private String chatDate;
	private int type;
	private String content;
	
	public final int getSendId() {
		return sendId;
	}
	
	/**
	 * Fields are read in a fixed order (three ints, two strings, a byte, a string), which must
	 * match the stream exactly.
	 */
	public final void load(ByteReader bis){
		this.id = bis.readInt();
		this.sendId = bis.readInt();
		this.receiveId = bis.readInt();
		this.friendName = bis.readString();
		this.chatDate = bis.readString();
		// The type arrives as one byte and is widened to int.
		this.type = bis.readByte();
		this.content = bis.readString();
	}

	public final int getReceiveId() {
		return receiveId;
	}

	@Override
	public final String toString() {
		return "ChatData [id=" + id + ", sendId=" + sendId + ", receiveId="
				+ receiveId + ", friendName=" + friendName + ", chatDate="
				+ chatDate + ", type=" + type + ", content=" + content + "]";
	}
	
}
