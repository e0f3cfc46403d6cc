/*
 * Links a user to a group with a post type and an online flag. The class has two decoding paths:
 * loadGroup reads a Group record followed by the post type, and load reads a member summary.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class UserGroup {
	private int userId;
	private String nickName;
	private User user;
	/**
	 * Created up front so loadGroup can fill it in place.
	 */
	private Group group = new Group();
	private int postType;
	private int isOnline = 0;
	public final Group getGroup() {
		return group;
	}
	public final void setPostType(int type) {
		postType = type;
	}
	public final void loadGroup(ByteReader bis) {
		this.group.load(bis);
		this.postType = bis.readByte();
	}
	public final void load(ByteReader bis) {
		userId=bis.readInt();
		nickName = bis.readString();
		postType = bis.readByte();
		isOnline = bis.readByte();
		// full user data follows only for online members
		if(isOnline==1){
			user = new User();
			// User.load also feeds ChallengeManager and InventoryStore from the same reader.
			user.load(bis);
		}
	}
	@Override
	public final String toString() {
		return "UserGroup [userId=" + userId + ", nickName=" + nickName
				+ ", user=" + user + ", group=" + group + ", postType="
				+ postType + ", isOnline=" + isOnline + "]";
	}
	
	
}
