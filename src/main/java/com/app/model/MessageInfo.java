/*
 * Decodes a message's title, a byte type, a short id and its content, in that order.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class MessageInfo {
	private int id;
	private String title;
	private String content;
	private int type;
	
	public final void load(ByteReader bis){
		this.title = bis.readString();
		this.type = bis.readByte();
		this.id = bis.readShort();
		this.content = bis.readString();	
	}

}
