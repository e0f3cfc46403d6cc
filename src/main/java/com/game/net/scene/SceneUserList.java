/*
 * Requests the users of a scene and reads back a byte-counted list of UserGamePoint entries
 * followed by a title string.
 */
package com.game.net.scene;

import com.game.io.ByteReader;
import com.app.model.UserGamePoint;
import com.game.net.NetRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 请求场景的用户列表信息
 */
public class SceneUserList extends NetRequest {
	private int userId;
	private int gameId;
	private int sceneId;

	private List sceneUsers = new LinkedList();
	private String version;
	private String title;

	public SceneUserList() {
		super(14);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		// The count is a single byte, and the title is read only after every entry has loaded
		// itself.
		int size = br.readByte();
		for (int i = 0; i < size; i++) {
			UserGamePoint p = new UserGamePoint();
			p.load(br);
			this.sceneUsers.add(p);
		}
		this.title = br.readString();
	}

	@Override
	public final void fillParams(Map param) {
		// Appending an empty string sends the ids as strings, unlike the other requests, which put
		// Integer values.
		param.put("userId", this.userId + "");
		param.put("gameId", this.gameId + "");
		param.put("sceneId", this.sceneId + "");
		// version is left out of the map when null rather than put in with a null value.
		if (this.version != null)
			param.put("version", this.version);
	}

	/**
	 * @return the sceneUsers
	 */
	public final List getSceneUsers() {
		return sceneUsers;
	}

	public final String getTitle() {
		return title;
	}
}
