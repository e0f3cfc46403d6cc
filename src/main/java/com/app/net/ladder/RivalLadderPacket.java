/*
 * Asks for a ladder rival and parses the reply by its first byte. Type 1 carries the rival's stats
 * and car info; any other type carries only a name.
 */
package com.app.net.ladder;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.util.NumberUtil;
import com.a.usercache.UserPrefs;
import com.app.model.ladder.LadderChallenge;

import java.util.Map;

/**
 * 天梯对手
 * 
 */
public class RivalLadderPacket extends NetRequest {

	private int mode = 0;

	private int rawScore;

	private String name = "";

	private int ladderLevel = 0;

	private int wuzhuang;

	private int rivalType;

	private double speed;

	private double accel;

	private double score;

	private int rivalTypeId;

	private int curCarId;

	private int curCarLevel;

	private int userId;

	private LadderChallenge carInfo = new LadderChallenge();

	public RivalLadderPacket() {
		super(89);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		rivalType = bytereader.readByte();
		if (rivalType == 1) {
			// Speed and acceleration arrive as text. Double.parseDouble throws
			// NumberFormatException if the text is not a number, which stops the rest of the
			// parse.
			speed = Double.parseDouble(bytereader.readString());
			accel = Double.parseDouble(bytereader.readString());
			wuzhuang = bytereader.readShort();
			rawScore = bytereader.readInt();
			// The score goes through NumberUtil.parseNumber instead, while rawScore keeps the
			// integer read just before it.
			score = NumberUtil.parseNumber(bytereader.readString());
			carInfo.read(bytereader);
			System.out.println("ladder--" + carInfo.toString());
			// The trailing mode byte is read only for type 1, so for any other type getMode stays
			// 0.
			mode = bytereader.readByte();
		} else {
			// Until a non-type-1 reply sets it, getName returns the empty string the field starts
			// with.
			name = bytereader.readString();
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("rivalType", rivalTypeId);
		map.put("curCarId", curCarId);
		map.put("curCarLevel", curCarLevel);
		map.put("pv", UserPrefs.getInstance()
				.getTotalDiamond());
	}

	public final int getRivalType() {
		return rivalType;
	}

	public final String getName() {
		return name;
	}

	public final double getSpeed() {
		return speed;
	}

	public final double getAccel() {
		return accel;
	}

	public final int getWuzhuang() {
		return wuzhuang;
	}

	public final double getScore() {
		return score;
	}

	public final int getMode() {
		return mode;
	}

	public final LadderChallenge getCarInfo() {
		return carInfo;
	}
}
