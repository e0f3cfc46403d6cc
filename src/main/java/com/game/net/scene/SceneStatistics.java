/*
 * Reports a scene's score and counters, together with the total diamond count read from UserPrefs
 * when the parameters are filled. The reply is decoded into an int result code.
 */
package com.game.net.scene;

import com.a.usercache.UserPrefs;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class SceneStatistics extends NetRequest {

	private int userId;
	private int sceneId;
	private int point;

	private int countNum;
	private int daoDCount;
	private int shDCount;
	private int chCiCount;

	private int resultCode = 0;

	private String errorMsg;

	public SceneStatistics() {
		super(13);
	}

	@Override
	public final void handleResponse(ByteReader br) {
		this.resultCode = br.readInt();
		// Only a result of -4 carries an error text after the code. Any other result leaves
		// errorMsg as it was, which is null on first use.
		if (resultCode == -4) {
			this.errorMsg = br.readString();
		}
	}

	@Override
	public final void fillParams(Map params) {
		params.put("userId", this.userId);
		params.put("sceneId", this.sceneId);
		params.put("point", this.point);
		params.put("countNum", this.countNum);
		params.put("daoDCount", this.daoDCount);
		params.put("ShDCount", this.shDCount);
		params.put("ChCiCount", this.chCiCount);
		// The diamond total is read at send time, so it reflects UserPrefs when fillParams runs
		// rather than when the counters were set.
		params.put("pv", UserPrefs.getInstance().getTotalDiamond());
	}

	public final int getResultCode() {
		return resultCode;
	}

	public final String getErrorMsg() {
		return errorMsg;
	}
}
