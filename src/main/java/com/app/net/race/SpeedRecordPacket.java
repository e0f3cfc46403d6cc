/*
 * Sends the player's speed, acceleration, wuzhuang value and streak. It reads back either a
 * Gallanter record plus a speed value on flag 1, or a text message otherwise.
 */
package com.app.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.util.NumberUtil;
import com.app.model.speed.Gallanter;

import java.util.Map;

/**
 * 记录所得速度
 * 
 */
public class SpeedRecordPacket extends NetRequest {

	/**
	 * The field is created with the object and never reassigned, so getLadder never returns null,
	 * even before a flag-1 reply.
	 */
	private Gallanter ladder = new Gallanter();

	private String text = "";
	private int ladderFlag;
	private int userId;
	/** 我的实时速度 ***/
	private String mySpeed;
	private int myWuzhuang;
	/** 我的加速度 ***/
	private String myAccel;

	private double speed;
	
	private int streak;

	public SpeedRecordPacket() {
		super(0x5f);
	}

	public final void setUserId(int i) {
		userId = i;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		ladderFlag = bytereader.readByte();
		if (ladderFlag == 1) {
			ladder.read(bytereader);
			speed = NumberUtil.parseNumber(bytereader.readString());
			// Prints the parsed record to standard output on each flag-1 reply.
			System.out.println("ladder--" + ladder.toString());
		} else {
			text = bytereader.readString();
		}
	}

	public final void setMySpeed(String d) {
		mySpeed = d;
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);
		map.put("streak", streak);
		// mySpeed goes out under the key myRealSpeed; speed and acceleration are sent as strings,
		// exactly as the caller set them.
		map.put("myRealSpeed", mySpeed);
		map.put("myWuzhuang", myWuzhuang);
		map.put("myAccel", myAccel);
	}

	public final void setStreak(int i) {
		streak = i;
	}

	public final void setMyAccel(String f) {
		myAccel = f;
	}

	public final int getLadderFlag() {
		return ladderFlag;
	}

	public final void setMyWuzhuang(int i) {
		myWuzhuang = i;
	}

	public final String getText() {
		return text;
	}

	public final Gallanter getLadder() {
		return ladder;
	}

	public final double getSpeed() {
		return speed;
	}

}
