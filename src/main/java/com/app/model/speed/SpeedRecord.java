/*
 * Holds a speed match result decoded by read: both players' points, the win and reward flags, the
 * rival name and the rival hp. setIsReward lets callers change the reward flag after decoding.
 */
package com.app.model.speed;

import com.game.io.ByteReader;

public final class SpeedRecord
{
	private int isWin;
	private int userPoint;
	private int rivalPoint;
	private int isReward;
	private String rivalName;
	private int rivalHp;
	
	public int getIsWin()
	{
		return isWin;
	}
	public void setIsReward(int isReward)
	{
		this.isReward = isReward;
	}
	//decode
	public void read(ByteReader packet)
	{
		// Wire order is two ints, a win byte, the rival name, a reward byte and an hp byte; the
		// flags and the hp are each a single byte.
		userPoint = packet.readInt();
		rivalPoint = packet.readInt();
		isWin = packet.readByte();
		rivalName = packet.readString();
		isReward = packet.readByte();
		rivalHp = packet.readByte();
	}
	
	public int getUserPoint()
	{
		return userPoint;
	}
	
	public int getRivalPoint()
	{
		return rivalPoint;
	}
	
	public String getRivalName()
	{
		return rivalName;
	}
	public int getIsReward()
	{
		return isReward;
	}
	public int getRivalHp()
	{
		return rivalHp;
	}
	@Override
	public String toString()
	{
		return "SpeedRecord [isWin=" + isWin + ", userPoint=" + userPoint
				+ ", rivalPoint=" + rivalPoint + ", isReward=" + isReward
				+ ", rivalName=" + rivalName + "]";
	}
}
