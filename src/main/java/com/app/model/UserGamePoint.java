/*
 * Holds one player's point entry. load reads only userId, nickName and point, so gameId, sceneId
 * and subId remain 0, since no shown code sets them.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class UserGamePoint {
	private int userId;
	private String nickName;
	private int gameId;
	private int sceneId;
	private int point;
	private int subId;
	
	/**
	 * The order is int, string, int, which must match the stream.
	 */
	public final void load(ByteReader bis){
		this.userId = bis.readInt();
		this.nickName = bis.readString();
		this.point = bis.readInt();
	}

	@Override
	public final String toString() {
		return "UserGamePoint [userId=" + userId + ", nickName=" + nickName
				+ ", gameId=" + gameId + ", sceneId=" + sceneId + ", point="
				+ point + ", subId=" + subId + "]";
	}
	
	
}
