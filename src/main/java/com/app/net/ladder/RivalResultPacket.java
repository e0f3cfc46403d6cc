/*
 * Reports a ladder match outcome and reads the server's answer. A type-1 reply carries a
 * FightingRecord and a rank byte. Only rank 0 adds win totals, score, car ids, user ladder data
 * and a revenge flag. Any other type carries a message string instead.
 */
package com.app.net.ladder;

import com.client.AppContext;
import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.gift.BoxGift;
import com.app.model.ladder.FightingRecord;

import java.util.Map;

/**
 * 天梯结果
 * 
 */
public class RivalResultPacket extends NetRequest {

	private int winCount;

	private int score;

	private FightingRecord record = new FightingRecord();

	private int isWin;

	private int rivalCarId;

	private int myCarId;
	private int isRevenge;
	private int rank;
	private int type = 1;

	private int winTotal;
	private int carId;
	private String message = "";

	/**
	 * rivalCarIdSent is what goes out under the rivalCarId key; the rivalCarId field instead holds
	 * the id read back from a rank-0 reply.
	 */
	private int userId, rivalId, rivalCarIdSent;

	private BoxGift boxGift = new BoxGift();

	public RivalResultPacket() {
		super(0x5a);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		type = bytereader.readByte();
		if (type == 1) {
			record.read(bytereader);
			rank = bytereader.readByte();
			if (rank == 0) {
				winTotal = bytereader.readInt();
				winCount = bytereader.readInt();
				score = bytereader.readInt();
				rivalCarId = bytereader.readInt();
				carId = bytereader.readShort();
				// The user object reads its ladder data from the same stream, so that data sits
				// between the car id and the revenge flag.
				AppContext.getInstance().getUser()
						.loadLadderData(bytereader);
				// Overwrites the isRevenge value sent in fillParams, so after a rank-0 reply
				// isRevenge() returns the server's flag.
				isRevenge = bytereader.readByte();
			}
		} else {
			message = bytereader.readString();
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("rivalId", rivalId);
		map.put("isWin", isWin);
		map.put("isRevenge", isRevenge);
		map.put("myCarId", myCarId);
		map.put("rivalCarId", rivalCarIdSent);
	}

	public final int getWinTotal() {
		return winTotal;
	}

	public final int getWinCount() {
		return winCount;
	}

	public final int getRank() {
		return rank;
	}

	public final int getScore() {
		return score;
	}

	public final FightingRecord getRecord() {
		return record;
	}

	public final int getType() {
		return type;
	}

	public final String getMessage() {
		return message;
	}

	public final int getCarId() {
		return carId;
	}

	public final int getRivalCarId() {
		return rivalCarId;
	}

	public final int isRevenge() {
		return isRevenge;
	}

}
