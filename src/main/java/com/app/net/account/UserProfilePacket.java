/*
 * Requests a user's profile. Callers set identity and device fields, fillParams sends them, and
 * handleResponse parses the reply into fields exposed by getters. The reply is read strictly in
 * sequence: user id, login time and level as ints, two strings, a counted list of RankEntry
 * records, then a trailing string. The read order must therefore match the server layout exactly.
 */
package com.app.net.account;

import com.client.GameManager;
import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.RankEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserProfilePacket extends NetRequest {

	private int userId;
	private int curCarId;
	private int curCarCompe;

	private String mac;

	private int userLevel;

	private String nickName;

	private int loginTime;

	private String lastLogin;

	private int level;

	private List carList = new ArrayList();

	private String phoneType;

	private int avatarImg;

	private String channelName;

	private String extra;

	public UserProfilePacket() {
		super(111);
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		// The reply's user id replaces any value set through setUserId, so getUserId reports the
		// server's id once a response has been handled.
		userId = bytereader.readInt();
		this.loginTime = bytereader.readInt();
		level = bytereader.readInt();
		channelName = bytereader.readString();
		lastLogin = bytereader.readString();
		// A count of zero or below skips the loop. Entries are appended, so a reused instance
		// keeps records from earlier responses.
		int j = bytereader.readInt();
		for (int k = 0; k < j; k++) {
			RankEntry fightingrecord = new RankEntry();
			fightingrecord.load(bytereader);
			carList.add(fightingrecord);
		}

		// This string follows the last list entry in the stream, so it can only be read after
		// every RankEntry has loaded.
		extra = bytereader.readString();
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("mac", mac);
		map.put("nickName", nickName);
		map.put("userLevel", userLevel);
		map.put("channelId", GameManager.appId);
		map.put("phoneType", phoneType);
		map.put("avatarImg", avatarImg);
		map.put("curCarId", curCarId);
		map.put("curCarCompe", curCarCompe);
	}

	public final void setCurCarId(int curCarId) {
		this.curCarId = curCarId;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final int getUserId() {
		return userId;
	}

	public final void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public final void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public final void setAvatarImg(int avatarImg) {
		this.avatarImg = avatarImg;
	}

	public final void setCurCarCompe(int curCarCompe) {
		this.curCarCompe = curCarCompe;
	}

	public final int getLoginTime() {
		return loginTime;
	}

	public final String getLastLogin() {
		return lastLogin;
	}

	public final int getLevel() {
		return level;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by callers show up in this packet.
	 */
	public final List getCarList() {
		return carList;
	}

	public final String getChannelName() {
		return channelName;
	}

	public final String getExtra() {
		return extra;
	}
}
