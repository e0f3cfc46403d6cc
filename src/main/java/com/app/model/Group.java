/*
 * Holds a group record decoded from a ByteReader. toString turns the type and game theme codes
 * into text through TextConstants tables.
 */
package com.app.model;

import com.game.io.ByteReader;
import com.app.text.TextConstants;

import java.util.ArrayList;
import java.util.List;

public final class Group {
	private int id;
	private int createId;
	private String name;
	private int type;
	private String introduction;
	private int gameTheme;
	private int maxNum;
	/**
	 * Raw list that none of the code here adds to; toString prints it as it stands.
	 */
	private List members = new ArrayList();
	private int themeNum;
	private int onlineNum;
	
	public final int getId() {
		return this.id;
	}
	
	public final void setId(int id){
		this.id = id;
	}
	
	
	public final void load(ByteReader bis){
		this.id = bis.readInt();
		this.createId = bis.readInt();
		this.name = bis.readString();
		this.introduction = bis.readString();
		this.maxNum = bis.readInt();
		// type and gameTheme are single bytes used as array indexes in toString, so each must lie
		// within TextConstants.guideCategories and TextConstants.gameTitles respectively.
		this.type = bis.readByte();
		this.gameTheme = bis.readByte();
		this.themeNum = bis.readInt();
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * setThemeNum and setThemeNumValue store into the same field in the same way.
	 */
	public final void setThemeNum(int num) {
		themeNum=num;		
	}

	public final void setThemeNumValue(int i) {
		this.themeNum = i;
	}

	@Override
	public final String toString() {
		return "Group [id=" + id + ", createId=" + createId + ", name=" + name
				+ ", type=" + TextConstants.guideCategories[type]
				+ ", introduction=" + introduction + ", gameTheme="
				+ TextConstants.gameTitles[gameTheme]
				+ ", maxNum=" + maxNum + ", members=" + members
				+ ", themeNum=" + themeNum + ", onlineNum=" + onlineNum + "]";
	}
	
	
}
