/*
 * Sends a game id, -1 unless set, and reads back the latest version as one string.
 */
package com.app.net.update;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取游戏最新版本信息
 */
public class VersionInfo extends NetRequest {
	private int gameId = -1;

	private String version;

	public VersionInfo() {
		super(38);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		version = in.readString();
	}

	@Override
	public final void fillParams(Map params) {
		params.put("gameId", gameId + "");
	}

	public final String getVersion() {
		// Null until a reply has been read.
		return version;
	}
}
