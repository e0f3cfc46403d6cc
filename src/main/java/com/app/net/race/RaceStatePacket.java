/*
 * Sends the player's identity and current car, then parses a race-state reply in fixed order. The
 * reply holds user id, round, status and score as ints, then a counted list of SpeedRecord
 * entries, an optional rival id guarded by a boolean, and a byte-counted list of Gift effects.
 * Each later field's position depends on the bytes the earlier records take, so the reads cannot
 * be reordered.
 */
package com.app.net.race;

import com.client.GameManager;
import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.a.usercache.UserPrefs;
import com.app.model.gift.Gift;
import com.app.model.speed.SpeedRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自己或者对手状态
 * 
 */
public class RaceStatePacket extends NetRequest {

	private int curCarCompe;
	private int curCarId;
	private int userId;

	private int rivalId;

	private String mac;
	private String nickName;
	private int userLevel;
	private String phoneType;
	private int avatarImg;
	private boolean hasRival;

	private List ladderList = new ArrayList();
	private int round;
	private int status;

	private int score;

	private List sprites = new ArrayList();

	public RaceStatePacket() {
		super(0x5e);
	}

	public final void setUserId(int i) {
		userId = i;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		// Replaces the id set through setUserId with the one in the reply.
		userId = bytereader.readInt();
		round = bytereader.readInt();
		status = bytereader.readInt();

		score = bytereader.readInt();
		int j = bytereader.readInt();
		for (int k = 0; k < j; k++) {
			SpeedRecord ladderinfo = new SpeedRecord();
			ladderinfo.read(bytereader);
			ladderList.add(ladderinfo);
		}

		hasRival = bytereader.readBoolean();
		if (hasRival) {

			// Read as a short only when the flag is true; otherwise rivalId keeps whatever value
			// it already had.
			rivalId = bytereader.readShort();
			UserPrefs.getInstance().addStrength(rivalId);
		}
		// The count is a Java byte, so at most 127 effects are read and a negative count reads
		// none.
		byte count = bytereader.readByte();
		for (int index = 0; index < count; index++) {
			final Gift sprite = new Gift();
			sprite.readCompact(bytereader);
			sprites.add(sprite);
		}
	}

	public final void setMac(String s) {
		mac = s;
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("mac", mac);
		map.put("nickName", nickName);
		map.put("userLevel", userLevel);
		map.put("channel", GameManager.appId);
		map.put("phoneType", phoneType);
		map.put("avatarImg", avatarImg);
		map.put("curCarId", curCarId);
		map.put("curCarCompe", curCarCompe);
	}

	public final void setCurCarId(int i) {
		curCarId = i;
	}

	public final void setNickName(String s) {
		nickName = s;
	}

	public final int getUserId() {
		return userId;
	}

	public final void setUserLevel(int i) {
		userLevel = i;
	}

	public final void setPhoneType(String s) {
		phoneType = s;
	}

	public final void setAvatarImg(int i) {
		avatarImg = i;
	}

	public final void setCurCarCompe(int i) {
		curCarCompe = i;
	}

	public final int getRound() {
		return round;
	}

	public final int getStatus() {
		return status;
	}

	public final List getLadderList() {
		return ladderList;
	}

	public final int getScore() {
		return score;
	}

	/**
	 * Returns the live Gift list built from the trailing effect records, not a copy.
	 */
	public final List getEffectList() {
		return sprites;
	}
}
