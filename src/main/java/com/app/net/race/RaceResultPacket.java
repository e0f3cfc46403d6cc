/*
 * Sends a race result (user, point, win flag, car id and mode). It reads back a flag byte and a
 * mode byte, followed by a SpeedRecord only when both are 1.
 */
package com.app.net.race;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.speed.SpeedRecord;

import java.util.Map;

public class RaceResultPacket extends NetRequest {

	private int flag;

	private int point;

	private SpeedRecord carInfo = new SpeedRecord();

	private int carId;
	private int isWin;
	private int userId;
	private int mode;

	public RaceResultPacket() {
		super(0x62);
	}

	public final void setUserId(int i) {
		userId = i;
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		flag = bytereader.readByte();
		// The reply's mode overwrites the one set through setMode, so a later fillParams on the
		// same object sends the server's mode.
		mode = bytereader.readByte();
		if (mode == 1) {
			// For example, mode 1 with flag 0 reads nothing more, and getCarInfo returns the empty
			// SpeedRecord created with the object.
			if (flag == 1) {
				carInfo.read(bytereader);
			}
		}

	}

	@Override
	public final void fillParams(Map map) {

		map.put("userId", userId);
		map.put("point", point);
		map.put("isWin", isWin);
		map.put("carId", carId);
		map.put("mode", mode);

	}

	public final void setPoint(int i) {
		point = i;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setIsWin(int isWin) {
		this.isWin = isWin;

	}

	public final SpeedRecord getCarInfo() {
		return carInfo;
	}

	public final void setCarId(int carId) {
		this.carId = carId;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int i) {
		mode = i;
	}
}
