/*
 * Fetches a list of FightingRecord entries for a user. The reply is an int count followed by that
 * many records, each parsed by FightingRecord.read and appended to items.
 */
package com.app.net.ladder;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ladder.FightingRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 天梯排行版
 * 
 */
public class HistoryListPacket extends NetRequest {

	private List items = new ArrayList();

	private int userId;

	public HistoryListPacket() {
		super(0x45);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		int j = bytereader.readInt();
		for (int k = 0; k < j; k++) {
			FightingRecord fightingrecord = new FightingRecord();
			fightingrecord.read(bytereader);
			items.add(fightingrecord);
		}

	}

	@Override
	public final void fillParams(Map map) {
		// Unlike the other requests here, the id is sent as a String rather than a boxed int.
		map.put("userId", String.valueOf(userId));
	}

	public final List getItems() {
		return items;
	}
}
