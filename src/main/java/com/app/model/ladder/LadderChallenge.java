/*
 * Decodes one ladder rival entry from a ByteReader. read pulls the rival's identity, car, force,
 * three speed values, state and reward level in wire order, and toString prints the decoded
 * values.
 */
package com.app.model.ladder;

import com.game.io.ByteReader;
import com.app.util.NumberUtil;

public final class LadderChallenge
{
	private int rivalId;
	private String nickName = "";
	private int rivalUserLevel;
	private int racerId;
	private int carId;
	private int competitiveForce;
	private double rivalSpeed;
	private double panelSpeed;
	private int rivalState;
	private double rivalAccelerateSpeed;
	private int rewardLevel;
	
	//decode
	public void read(ByteReader packet)
	{
		// Wire order is an int id, the nickname, level and car bytes, an int force, three speed
		// strings, then state and reward bytes.
		rivalId = packet.readInt();
		nickName = packet.readString();
		rivalUserLevel = packet.readByte();
		carId = packet.readByte();
		competitiveForce = packet.readInt();
		rivalAccelerateSpeed = NumberUtil.toDouble(packet.readString());
		rivalSpeed =  Double.parseDouble(packet.readString());
		panelSpeed = Double.parseDouble(packet.readString());
		rivalState = packet.readByte();
		rewardLevel = packet.readByte();
	}

	@Override
	public String toString()
	{
		return "LadderChallenge [rivalId=" + rivalId + ", nickName="
				+ nickName + ", rivalUserLevel=" + rivalUserLevel
				+ ", racerId=" + racerId + ", carId=" + carId
				+ ", competitiveForce=" + competitiveForce + ", rivalSpeed="
				+ rivalSpeed + ", panelSpeed=" + panelSpeed + ", rivalState="
				+ rivalState + ", rivalAccelerateSpeed="
				+ rivalAccelerateSpeed + "]";
	}
}
