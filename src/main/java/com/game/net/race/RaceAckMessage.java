/*
 * Sends a request with no parameters and reads nothing from the reply.
 */
package com.game.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class RaceAckMessage extends NetRequest {

	public RaceAckMessage() {
		super(74);
	}

	@Override
	public final void handleResponse(ByteReader br) {
	}

	@Override
	public final void fillParams(Map param) {
	}

}
