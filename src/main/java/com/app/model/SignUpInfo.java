/*
 * Holds check-in counters for one game. load reads gameId, continueNum, totalNum and enabled, in
 * that order. mac and lastDate are never set by this code, so they stay null.
 */
package com.app.model;

import com.game.io.ByteReader;

import java.util.Date;

public final class SignUpInfo {
	private String mac;
	private int gameId;
	private int continueNum;
	private int totalNum;
	private Date lastDate;
	/**
	 * true until load overwrites it; toString leaves this flag out.
	 */
	private boolean enabled = true;
	/**
	 * @return the continueNum
	 */
	public final int getContinueNum() {
		return continueNum;
	}
	
	
	public final void load(ByteReader bis){
		this.gameId = bis.readInt();
		this.continueNum = bis.readInt();
		this.totalNum = bis.readInt();
		this.enabled = bis.readBoolean();
	}
	
	/**
	 * @return the enabled
	 */
	public final boolean isEnabled() {
		return enabled;
	}


	@Override
	public final String toString() {
		return "SignUpInfo [mac=" + mac + ", gameId=" + gameId
				+ ", continueNum=" + continueNum + ", totalNum=" + totalNum
				+ ", lastDate=" + lastDate + "]";
	}
	
	
}
