/*
 * Requests four numeric stats with no parameters. The reply is one byte followed by three ints,
 * stored in order and exposed by the A to D getters.
 */
package com.app.net.ladder;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/***
 * 兵法信息
 * 
 */
public class StatsPacket extends NetRequest {

	private int statA;
	private int statB;
	private int statC;
	private int statD;

	public StatsPacket() {
		super(0x55);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		// The first value is a single byte widened to int, unlike the three int reads after it.
		statA = bytereader.readByte();
		statB = bytereader.readInt();
		statC = bytereader.readInt();
		statD = bytereader.readInt();
	}

	@Override
	public final void fillParams(Map map) {
	}

	public final int getA() {
		return statA;
	}

	public final int getB() {
		return statB;
	}

	public final int getC() {
		return statC;
	}

	public final int getD() {
		return statD;
	}

}
