/*
 * Sends user id, game id and file size as strings.
 */
package com.app.net.update;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.io.File;
import java.util.Map;

/**
 * 下载更新包
 */
public class DownloadInfo extends NetRequest {
	/**
	 * gameId starts at -1, which is what fillParams sends if nothing sets it.
	 */
	private int gameId = -1, userId, fileSize;
	private File file;

	public DownloadInfo() {
		super(35);
	}

	@Override
	public final void handleResponse(ByteReader in) {

	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", userId + "");
		params.put("gameId", gameId + "");
		params.put("fileSize", fileSize + "");
	}

	public final File getFile() {
		return file;
	}
}
