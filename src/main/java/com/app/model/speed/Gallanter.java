package com.app.model.speed;

import com.game.io.ByteReader;
import com.app.util.NumberUtil;

public final class Gallanter
{
	private int userId;
	private int carId;
	private double rivalAccelerateSpeed;
	private double rivalSpeed;
	private double throttle; //操控
	private int aiHp;
	
	public int getCarId()
	{
		return carId;
	}
	
	//decode
	public void read(ByteReader packet)
	{
		userId = packet.readInt();
		carId = packet.readByte();
		// The three values arrive as text in this order: accelerate speed, speed, then throttle.
		rivalAccelerateSpeed = NumberUtil.toDouble(packet.readString());
		rivalSpeed = NumberUtil.toDouble(packet.readString());
		throttle = NumberUtil.toDouble(packet.readString());
		aiHp = packet.readInt();
	}

	public double getRivalAccelerateSpeed()
	{
		return rivalAccelerateSpeed;
	}

	public double getRivalSpeed()
	{
		return rivalSpeed;
	}

	public double getThrottle()
	{
		return throttle;
	}

	public int getAiHp()
	{
		return aiHp;
	}
	
	@Override
	public String toString()
	{
		return "Gallanter [userId=" + userId + ", carId=" + carId
				+ ", rivalAccelerateSpeed=" + rivalAccelerateSpeed
				+ ", rivalSpeed=" + rivalSpeed + ", caokong=" + throttle
				+ ", aiHp=" + aiHp + "]";
	}
}
