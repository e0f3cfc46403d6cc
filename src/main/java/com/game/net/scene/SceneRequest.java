/*
 * Requests one scene by id and version, then builds a fresh CyberGame that loads itself from the
 * reply stream. getSceneInfo returns null until a response has been handled.
 */
package com.game.net.scene;

import com.game.io.ByteReader;
import com.app.model.CyberGame;
import com.game.net.NetRequest;

import java.util.Map;

public class SceneRequest extends NetRequest {

	private int sceneId;
	private String version;
	
	private CyberGame sceneInfo;
	
	public SceneRequest() {
		super(61);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		this.sceneInfo = new CyberGame();
		this.sceneInfo.load(br);
	}

	@Override
	public final void fillParams(Map params) {
		params.put("sceneId", this.sceneId);
		params.put("version", this.version);
	}

	public final CyberGame getSceneInfo() {
		return sceneInfo;
	}
}
