/*
 * Sends a type code and reads back a type byte and a counted list of LadderChallenge entries.
 */
package com.app.net.ladder;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ladder.LadderChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 非竞赛数据【品宣】
 * 
 */
public class TypeListPacket extends NetRequest {

	private int type;

	private List entries = new ArrayList();

	public TypeListPacket() {
		super(0x43);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		// The reply's type byte replaces the value that was sent, so getType reports the server's
		// type afterwards.
		type = bytereader.readByte();
		// A count of zero or less adds nothing; new entries are appended to any already held.
		int i = bytereader.readInt();
		for (int j = 0; j < i; j++) {
			LadderChallenge ladderinfo = new LadderChallenge();
			ladderinfo.read(bytereader);
			entries.add(ladderinfo);
		}

	}

	@Override
	public final void fillParams(Map map) {
		map.put("type", type);
	}

	public final int getType() {
		return type;
	}

	public final List getEntries() {
		return entries;
	}
}
