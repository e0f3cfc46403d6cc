/*
 * Holds one advertisement decoded from a ByteReader. Only the type is readable from outside, apart
 * from toString.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class AdData {
	private int id;
	private String adUrl;
	private String title;
	private String content;
	private int type;
	private String iconUrl;
	
	public final int getType() {
		return type;
	}
	
	/**
	 * Reads an int, three strings, a byte and a string, in that order, so the sender must write
	 * them in exactly this sequence.
	 */
	public final void load(ByteReader bis){
		this.id = bis.readInt();
		this.adUrl = bis.readString();
		this.title = bis.readString();
		this.content = bis.readString();
		this.type = bis.readByte();
		this.iconUrl = bis.readString();
	}

	@Override
	public final String toString() {
		return "AdData [id=" + id + ", adUrl=" + adUrl + ", title=" + title
				+ ", content=" + content + ", type=" + type + ", iconUrl="
				+ iconUrl + "]";
	}
	
	
}
