/*
 * Sends the player's profile at login and parses a reply whose shape depends on its first byte. A
 * mode of 0 carries only a nickname. Any other mode carries the user id, a counted list of
 * FightingRecord entries, ladder data that the current user object reads straight from the same
 * stream, and an optional ladder id that is also passed to UserPrefs.addStrength.
 */
package com.app.net.ladder;

import com.client.AppContext;
import com.client.GameManager;
import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.a.usercache.UserPrefs;
import com.app.model.ladder.FightingRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 角色信息【登陆】
 * 
 */
public class PlayerInfoPacket extends NetRequest {

	private int userId;

	private int avatarImg;

	private String phoneType;

	private String mac;

	private int mode = 0;

	private int userLevel;

	private String nickName;

	private List carList = new ArrayList();

	private boolean hasLadder;

	private int ladderId;

	private String nickNameText;

	private int curCarLevel;

	private int curCarId;

	private int bestCarLevel;

	private int bestCarId;

	public PlayerInfoPacket() {
		super(88);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		mode = bytereader.readByte();
		if (mode == 0)
			nickName = bytereader.readString();
		else {
			userId = bytereader.readInt();
			int j = bytereader.readInt();
			for (int k = 0; k < j; k++) {
				FightingRecord fightingrecord = new FightingRecord();
				fightingrecord.read(bytereader);
				carList.add(fightingrecord);
			}

			// This call receives the same reader, so whatever it reads sits between the record
			// list and the ladder flag in the reply.
			AppContext.getInstance().getUser()
					.loadLadderData(bytereader);
			hasLadder = bytereader.readBoolean();
			if (hasLadder) {
				ladderId = bytereader.readShort();
				UserPrefs.getInstance().addStrength(ladderId);
			}
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		// The diamond total is taken from UserPrefs when parameters are built, not cached on this
		// object.
		map.put("pv", UserPrefs.getInstance().getTotalDiamond());
		// The nickname sent comes from nickNameText; the nickName field only holds the name read
		// from a mode-0 reply.
		map.put("nickName", nickNameText);
		map.put("mac", mac);
		map.put("userLevel", userLevel);
		map.put("channel", GameManager.appId);
		map.put("phoneType", phoneType);
		map.put("avatarImg", avatarImg);
		map.put("bestCarId", bestCarId);
		map.put("bestCarLevel", bestCarLevel);
		map.put("curCarId", curCarId);
		map.put("curCarLevel", curCarLevel);
	}

	public final int getMode() {
		return mode;
	}

	public final int getUserId() {
		return userId;
	}

	public final boolean hasLadderFlag() {
		return hasLadder;
	}

	public final int getLadderId() {
		return ladderId;
	}

	public final List getCarList() {
		return carList;
	}
}
