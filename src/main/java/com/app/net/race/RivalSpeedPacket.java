/*
 * Asks for a rival's speed for a user. A flag-1 reply carries a SpeedPoint and a speed string; any
 * other reply carries text instead.
 */
package com.app.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.util.NumberUtil;
import com.app.model.speed.SpeedPoint;

import java.util.Map;

/**
 * 对手速度
 * 
 */
public class RivalSpeedPacket extends NetRequest {

	private SpeedPoint car;

	private String text;

	private double speed;
	private int ladderFlag;
	private int userId;

	public RivalSpeedPacket() {
		super(0x61);
	}

	public final void setUserId(int i) {
		userId = i;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		ladderFlag = bytereader.readByte();
		if (ladderFlag == 1) {
			// car is only assigned here, so getCar returns null until a flag-1 reply has been
			// handled.
			car = new SpeedPoint();
			car.read(bytereader);
			speed = NumberUtil.parseNumber(bytereader.readString());
		} else {
			text = bytereader.readString();
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("userId", userId);

	}

	public final int getLadderFlag() {
		return ladderFlag;
	}

	public final SpeedPoint getCar() {
		return car;
	}

	public final double getSpeed() {
		return speed;
	}

}
