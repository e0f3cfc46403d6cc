/*
 * Same user id and car id request as the car detail one, but the reply is always a type byte
 * followed by a name, with no branch on the type.
 */
package com.app.net.car;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取爱车信息
 */
public class CarSummary extends NetRequest {
	private int type = 0, userId, carId;

	private String name;

	public CarSummary() {
		super(75);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		type = in.readByte();
		name = in.readString();
	}

	@Override
	public final void fillParams(Map params) {
		// Ids go in as boxed Integer values rather than strings.
		params.put("userId", userId);
		params.put("carId", carId);
	}

	public final int getType() {
		return type;
	}

	public final String getName() {
		return name;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setCarId(int carId) {
		this.carId = carId;
	}

	public final void setTypeFlag(int type) {
		this.type = 1;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getCarId() {
		return carId;
	}
}
