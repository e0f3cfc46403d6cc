/*
 * Builds a reward-claim request whose four caller-set integers, plus the app's channel id, become
 * request parameters. The response carries nothing this class reads.
 */
package com.app.net.account;

import com.client.GameManager;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 充值返利联运
 * 
 */
public final class RewardClaimPacket extends NetRequest {

	private int point;
	private int curCarId;
	private int userId;
	private int isLing;

	public RewardClaimPacket() {
		super(112);
	}

	public final void setUserId(int id) {
		this.userId = id;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		// channelId is read from GameManager.appId each time parameters are built rather than
		// stored on the object, so it reflects the value current at send time.
		map.put("channelId", GameManager.appId);
		map.put("point", point);
		map.put("curCarId", curCarId);
		map.put("isLing", isLing);
	}

	public final void setCurCarId(int carid) {
		this.curCarId = carid;
	}

	public final void setPoint(int paramInt) {
		this.point = paramInt;
	}

	public final void setIsLing(int id) {
		this.isLing = id;
	}
}
