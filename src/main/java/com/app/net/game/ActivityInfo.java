/*
 * Sends a game id and activity id, then reads back, in order, a game id, an activity id and an
 * enabled flag.
 */
package com.app.net.game;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取活动编号
 */
public class ActivityInfo extends NetRequest {
	private int gameId, activityId;
	private boolean enabled = false;

	public ActivityInfo() {
		super(56);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		// The reply overwrites both sent ids, so after handleResponse they reflect the reply, not
		// the request.
		gameId = in.readInt();
		activityId = in.readInt();
		enabled = in.readBoolean();
	}

	@Override
	public final void fillParams(Map params) {
		params.put("gameId", gameId + "");
		params.put("activityId", activityId + "");
	}

	/**
	 * 活动是否已开启
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * 获取活动id
	 */
	public final int getActivityId() {
		return activityId;
	}
}
