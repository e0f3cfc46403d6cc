/*
 * Asks whether a patch exists for a channel and old version; the reply is a boolean and, only when
 * true, MessageInfo patch data.
 */
package com.app.net.update;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.MessageInfo;

import java.util.Map;

/**
 * 获取更新包信息
 */
public class UpdatePatchInfo extends NetRequest {
	private int channelId;
	private int oldVersion;

	private MessageInfo patch = new MessageInfo();
	private boolean hasUpdate = false;

	public UpdatePatchInfo() {
		super(36);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		hasUpdate = in.readBoolean();
		// When false, patch remains the MessageInfo built with the object, so isUpdateAvailable
		// should be checked first.
		if (hasUpdate) {
			patch.load(in);
		}
	}

	@Override
	public final void fillParams(Map params) {
		// Both values go in as boxed Integer values, not strings.
		params.put("channelId", channelId);
		params.put("oldVersion", oldVersion);
	}

	public final boolean isUpdateAvailable() {
		return hasUpdate;
	}

	public final MessageInfo getPatch() {
		return patch;
	}
}
