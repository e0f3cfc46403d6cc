/*
 * Holds one ladder fight result decoded from a ByteReader and reports whether the signed-in user
 * won it. read fills every field from the packet in a fixed wire order. getWinState compares the
 * stored applicant id with the current user's id from AppContext and flips the win flag when the
 * user was the rival.
 */
package com.app.model.ladder;

import com.client.AppContext;
import com.game.io.ByteReader;

public final class FightingRecord
{
	private int fightId;
	private int applyId;
	private int rivalId;
	/**
	 * Win flag as sent, seen from the applicant's side.
	 */
	private int isWin;
	private int revenge;
	private String fightTime;
	private String rivalName;
	private int rivalUserLevel;
	private int applyCompetitive;
	private int rivalCompetitive;
	private int seasonScore;
	private int scoreGain;
	private int cashGain;
	
	
	public int getWinState()
	{
		// The applicant gets isWin unchanged; any other user gets 0 when isWin is 1 and 1 for any
		// other value, so isWin 1 seen by the rival yields 0.
		return AppContext.getInstance().getUser().getId()==applyId? isWin : (isWin==1? 0 : 1); 
	}

	//decode
	public void read(ByteReader packet)
	{
		// The order and width must match the sender: three ints, two bytes, the rival name, a
		// level byte, the time string, two ints and three bytes; any change shifts every later
		// field.
		fightId = packet.readInt();
		applyId = packet.readInt();
		rivalId = packet.readInt();
		isWin = packet.readByte();
		revenge = packet.readByte();
		rivalName = packet.readString();
		rivalUserLevel = packet.readByte();
		fightTime = packet.readString();
		applyCompetitive = packet.readInt();
		rivalCompetitive = packet.readInt();
		seasonScore = packet.readByte();
		scoreGain = packet.readByte();
		cashGain = packet.readByte();
	}
	
	public int getScoreGain()
	{
		return scoreGain;
	}
	
	public int getCashGain()
	{
		return cashGain;
	}
	
	@Override
	public String toString()
	{
		return "FightingRecord [id=" + fightId + ", applyId=" + applyId
				+ ", rivalId=" + rivalId + ", isWin=" + isWin + ", revenge="
				+ revenge + ", fightTime=" + fightTime + ", rivalName="
				+ rivalName + ", rivalUserLevel=" + rivalUserLevel
				+ ", applyCompetitive=" + applyCompetitive
				+ ", rivalCompetitive=" + rivalCompetitive + "]";
	}
}
