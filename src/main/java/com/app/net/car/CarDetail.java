/*
 * Car request keyed by user id and car id whose reply starts with a type byte: type 1 carries an
 * int extra id and a byte car id, any other type carries a name. Setters fill the request, and
 * getters read the reply after handleResponse.
 */
package com.app.net.car;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

/**
 * 获取爱车信息
 */
public class CarDetail extends NetRequest {
	private int type = 0, userId, carId, extraId;

	private String name;

	public CarDetail() {
		super(64);
	}

	@Override
	public final void handleResponse(ByteReader in) {
		type = in.readByte();
		// Type 1 overwrites the carId that was sent and leaves name as it was; other types leave
		// extraId and carId untouched.
		if (type == 1) {
			extraId = in.readInt();
			carId = in.readByte();
		} else {
			name = in.readString();
		}
	}

	@Override
	public final void fillParams(Map params) {
		// Both ids go in as boxed Integer values, not strings as in most of these requests.
		params.put("userId", userId);
		params.put("carId", carId);
	}

	public final int getType() {
		return type;
	}

	public final int getExtraId() {
		return extraId;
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

	public final void setType(int type) {
		this.type = type;
	}

	public final void setExtraId(int extraId) {
		this.extraId = extraId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getCarId() {
		return carId;
	}
}
